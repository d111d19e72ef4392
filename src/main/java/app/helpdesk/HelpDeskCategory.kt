/*
 * Parcelable help desk category holding a list of questions, an optional selected position and an
 * optional order. writeToParcel and the Parcel constructor must handle fields in the same order.
 * Each nullable field gets a leading 0/1 presence int. The questions go out as a count followed by
 * each question's own parcel form.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import kotlinx.parcelize.parcelableCreator
import com.app.tgtg.model.remote.Order

data class HelpDeskCategory(
    val category: Int,
    var selectedPosition: Int? = null,
    var order: Order? = null,
    val categoryEnum: String,
    val listOfQuestions: ArrayList<HelpDeskQuestion>
) : Parcelable {
    /**
     * Reads fields back in exactly the order writeToParcel wrote them, so a change on either side
     * must be mirrored on the other.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt().takeIf { it != 0 }?.let { parcelableCreator<Order>().createFromParcel(parcel) },
        parcel.readString()!!,
        parcel.readInt().let { size ->
            ArrayList<HelpDeskQuestion>(size).apply {
                // Each question reads its own fields, so the count and layout must match
                // HelpDeskQuestion.writeToParcel.
                repeat(size) {
                    add(
                        HelpDeskQuestion.CREATOR.createFromParcel(parcel)
                    )
                }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(category)
        val position = selectedPosition
        if (position == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(position)
        }
        parcel.writeTypedObject(order, flags)
        parcel.writeString(categoryEnum)
        parcel.writeInt(listOfQuestions.size)
        listOfQuestions.forEach {
            it.writeToParcel(parcel, flags)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpDeskCategory> {
        override fun createFromParcel(parcel: Parcel): HelpDeskCategory {
            return HelpDeskCategory(parcel)
        }

        override fun newArray(size: Int): Array<HelpDeskCategory?> {
            return arrayOfNulls(size)
        }
    }
}
