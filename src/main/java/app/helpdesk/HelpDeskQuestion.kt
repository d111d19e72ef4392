/*
 * Parcelable help desk question whose fields are written by writeToParcel and read back by the
 * Parcel constructor in the same order. The nullable btnTxt and the two action ints each carry a
 * leading 0/1 int, so absent or zero values write nothing more. Booleans travel as 1 or 0.
 * toString and hashCode are overridden, while equals stays the data-class one.
 */
package app.helpdesk

import android.os.Parcel
import android.os.Parcelable
import util.ArrayUtils

data class HelpDeskQuestion(
    val question: Int,
    val answer: Int,
    val title: Int = 0,
    val btnTxt: Int? = null,
    val shouldShowBtn: Boolean = false,
    val btnAction: Int = 0,
    val btnOtherAction: Int = 0,
    val showInstagramBtn: Boolean = false,
    val trackingValue: String
) : Parcelable {
    /**
     * Each presence int is read before its value; a nonzero flag for an action means a decimal
     * string follows, parsed back with toInt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readInt(),
        parcel.readInt(),
        if (parcel.readInt() == 0) null else parcel.readInt(),
        parcel.readInt() != 0,
        if (parcel.readInt() == 0) 0 else parcel.readString()!!.toInt(),
        if (parcel.readInt() == 0) 0 else parcel.readString()!!.toInt(),
        parcel.readInt() != 0,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(question)
        parcel.writeInt(answer)
        parcel.writeInt(title)
        val txt = btnTxt
        if (txt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(txt)
        }
        parcel.writeInt(if (shouldShowBtn) 1 else 0)
        // 0 means no action; any other action is written as its name
        if (btnAction == 0) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Non-zero actions are stored as their decimal string and turned back into an int on
            // read.
            parcel.writeString(btnAction.toString())
        }
        if (btnOtherAction == 0) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeString(btnOtherAction.toString())
        }
        // Written after both action blocks, matching the constructor's eighth read.
        parcel.writeInt(if (showInstagramBtn) 1 else 0)
        parcel.writeString(trackingValue)
    }

    /**
     * Actions are shown as their int values.
     */
    override fun toString(): String {
        return "HelpDeskQuestion(question=$question, answer=$answer, title=$title, btnTxt=$btnTxt, " +
            "shouldShowBtn=$shouldShowBtn, btnAction=$btnAction, " +
            "btnOtherAction=$btnOtherAction, showInstagramBtn=$showInstagramBtn, " +
            "trackingValue=$trackingValue)"
    }

    /**
     * Combines fields with the usual 31 multiplier in declaration order, and a null btnTxt
     * contributes 0. Int arithmetic wraps on overflow rather than failing.
     */
    override fun hashCode(): Int {
        var result = question * 31 + answer
        result = result * 31 + title
        result = result * 31 + (btnTxt?.hashCode() ?: 0)
        result = result * 31 + (if (shouldShowBtn) 1 else 0)
        // Zero actions contribute 0 without calling ArrayUtils.hashCodeOf.
        result = result * 31 + (if (btnAction == 0) 0 else ArrayUtils.hashCodeOf(btnAction))
        result = result * 31 + (if (btnOtherAction == 0) 0 else ArrayUtils.hashCodeOf(btnOtherAction))
        result = result * 31 + (if (showInstagramBtn) 1 else 0)
        return result * 31 + trackingValue.hashCode()
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<HelpDeskQuestion> {
        override fun createFromParcel(parcel: Parcel): HelpDeskQuestion {
            return HelpDeskQuestion(parcel)
        }

        override fun newArray(size: Int): Array<HelpDeskQuestion?> {
            return arrayOfNulls(size)
        }
    }
}
