/*
 * Defines a Parcelable consent description: one Int header plus a list of Int bullet points.
 * Parcels carry no field names, so writeToParcel and createFromParcel must use the same order.
 * That order is the header, a count, then each bullet point.
 */
package tracking.consent

import android.os.Parcel
import android.os.Parcelable

data class TrackingConsentDescription(
    val header: Int,
    val bulletPoints: ArrayList<Int>
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(header)
        // For example, bulletPoints [a, b] writes header, 2, a, b, which is four ints. The reader
        // takes the 2 to read exactly two more.
        out.writeInt(bulletPoints.size)

        bulletPoints.forEach { bulletPoint ->
            out.writeInt(bulletPoint)
        }
    }

    companion object CREATOR : Parcelable.Creator<TrackingConsentDescription?> {
        override fun createFromParcel(parcel: Parcel): TrackingConsentDescription {
            val header = parcel.readInt()
            val bulletPointsSize = parcel.readInt()

            // The list is presized to the count. Zero yields an empty list.
            val bulletPoints = ArrayList<Int>(bulletPointsSize)
            repeat(bulletPointsSize) {
                bulletPoints.add(parcel.readInt())
            }

            return TrackingConsentDescription(
                header,
                bulletPoints
            )
        }

        override fun newArray(size: Int): Array<TrackingConsentDescription?> {
            return arrayOfNulls(size)
        }
    }
}
