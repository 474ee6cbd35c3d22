/*
 * Holds one trip's country, arrival and departure timestamps, ticket and photo URIs and display
 * counters as an immutable data class, and writes it into an Android Parcel by hand. writeToParcel
 * emits a fixed sequence of values, and the companion's CREATOR is the static field Android looks
 * up when rebuilding instances, so the reading side must consume values in exactly this order.
 */
package com.cyrotia.domain.entity

import android.os.Parcel
import android.os.Parcelable
import creator.IndexedParcelCreator

data class TravelEntity(
    val id: String? =null,
    val countryCode: String = "",
    val countryName: String = "",
    val arrivalDate: Long = 0L,
    val departureDate: Long? = null,
    val arrivalTicketUri: String? = null,
    val departureTicketUri: String? = null,
    val compressedArrivalTicketUri: String?  = null,
    val compressedDepartureTicketUri: String? = null,
    val notGiveResidentialStatus : Int = 1,
    val isArrivalDiff : Boolean = false,
    val isDepartureDiff : Boolean = false,
    val isReversed : Boolean = false,
    val stampPhotoUrl: String? = null,
    val localPhotoPath: String? = null,
    val localStampPhotoPath: String? = null,
    val days: Int = 0,
    // What the travels list shows: the country's day count and the gaps before and after.
    val countryDays: Int = 0,
    val isArrivalDateOnboarding: Boolean = false,
    val isDepartureDateOnboarding: Boolean = false,
    val isSortedByDate: Boolean = false
): Parcelable {

    /**
     * Alias for compressedArrivalTicketUri with no backing field, so it always returns the
     * constructor value.
     */
    val arrivalTicketUriCompressed: String? get() = compressedArrivalTicketUri

    val departureTicketUriCompressed: String? get() = compressedDepartureTicketUri

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(countryCode)
        dest.writeString(countryName)
        dest.writeLong(arrivalDate)
        // departureDate is nullable, so a presence flag comes first: a date of 5000 writes 1 then
        // 5000, while null writes only 0, and the reader must check the flag before reading a
        // long.
        departureDate?.let {
            dest.writeInt(1)
            dest.writeLong(it)
        } ?: run { dest.writeInt(0) }
        dest.writeString(arrivalTicketUri)
        dest.writeString(departureTicketUri)
        dest.writeString(compressedArrivalTicketUri)
        dest.writeString(compressedDepartureTicketUri)
        dest.writeInt(notGiveResidentialStatus)
        // Booleans go out as ints, 1 for true and 0 for false.
        dest.writeInt(if (isArrivalDiff) 1 else 0)
        dest.writeInt(if (isDepartureDiff) 1 else 0)
        dest.writeInt(if (isReversed) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = IndexedParcelCreator(8)
    }
}
