package app.parcel

import android.os.Parcel
import android.os.Parcelable
import app.alerts.CountryEntity

/** Reads a CountryEntity back in the order writeToParcel wrote it. */
class EntityCreator(private val kind: Int) : Parcelable.Creator<CountryEntity> {
    override fun createFromParcel(source: Parcel): CountryEntity =
        CountryEntity(source.readString().orEmpty(), source.readString().orEmpty())

    override fun newArray(size: Int): Array<CountryEntity?> = arrayOfNulls(size)
}
