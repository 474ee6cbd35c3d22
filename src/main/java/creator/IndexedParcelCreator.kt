package creator

import android.os.Parcel
import android.os.Parcelable
import com.cyrotia.domain.entity.TravelEntity

/** Reads a TravelEntity back in the order writeToParcel wrote it. */
class IndexedParcelCreator(private val kind: Int) : Parcelable.Creator<TravelEntity> {
    /**
     * Reads must follow the write order exactly: a null code or name becomes empty, a departure
     * flag other than 1 gives null and skips the long, and the three boolean ints are true only
     * when they are 1.
     */
    override fun createFromParcel(source: Parcel): TravelEntity = TravelEntity(
        id = source.readString(),
        countryCode = source.readString().orEmpty(),
        countryName = source.readString().orEmpty(),
        arrivalDate = source.readLong(),
        departureDate = if (source.readInt() == 1) source.readLong() else null,
        arrivalTicketUri = source.readString(),
        departureTicketUri = source.readString(),
        compressedArrivalTicketUri = source.readString(),
        compressedDepartureTicketUri = source.readString(),
        notGiveResidentialStatus = source.readInt(),
        isArrivalDiff = source.readInt() == 1,
        isDepartureDiff = source.readInt() == 1,
        isReversed = source.readInt() == 1,
    )

    /**
     * Array slots start as null for the framework to fill.
     */
    override fun newArray(size: Int): Array<TravelEntity?> = arrayOfNulls(size)
}
