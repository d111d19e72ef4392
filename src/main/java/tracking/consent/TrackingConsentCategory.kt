/*
 * Defines a Parcelable consent category made of a string key, two Int values and a list of
 * TrackingConsentDescription entries. writeToParcel writes the fields in a fixed order, then a
 * count, then each description's own data. createFromParcel reads back in exactly that order and
 * uses the count to know how many descriptions to rebuild. Both sides must change together if any
 * field is added, removed or reordered.
 */
package tracking.consent

import android.os.Parcel
import android.os.Parcelable

data class TrackingConsentCategory(
    val category: String,
    val title: Int,
    val header: Int,
    val descriptions: ArrayList<TrackingConsentDescription>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
        out.writeInt(title)
        out.writeInt(header)
        // The count tells the reader how many descriptions follow. An empty list writes 0 and
        // reads back as an empty list.
        out.writeInt(descriptions.size)

        descriptions.forEach { description ->
            description.writeToParcel(out, flags)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackingConsentCategory?> {
        override fun createFromParcel(parcel: Parcel): TrackingConsentCategory {
            // readString may return null; the !! at construction then throws NullPointerException.
            val category = parcel.readString()
            val title = parcel.readInt()
            val header = parcel.readInt()
            val descriptionsSize = parcel.readInt()

            val descriptions = ArrayList<TrackingConsentDescription>(descriptionsSize)
            repeat(descriptionsSize) {
                descriptions.add(TrackingConsentDescription.createFromParcel(parcel))
            }

            return TrackingConsentCategory(
                category!!,
                title,
                header,
                descriptions
            )
        }

        override fun newArray(size: Int): Array<TrackingConsentCategory?> {
            return arrayOfNulls(size)
        }
    }
}
