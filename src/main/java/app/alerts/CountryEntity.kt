/*
 * Country name and code sent between Android components as a Parcelable; writeToParcel writes name
 * then code, so reading must take them in that order.
 */
package app.alerts

import android.os.Parcel
import android.os.Parcelable
import app.parcel.EntityCreator

data class CountryEntity(val name: String,
                         val code: String) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(name)
        dest.writeString(code)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CountryEntity> = EntityCreator(7)
    }
}
