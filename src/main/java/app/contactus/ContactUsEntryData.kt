package app.contactus

import android.os.Parcelable
import com.app.tgtg.model.remote.Order
import kotlinx.parcelize.Parcelize

/**
 * What the contact form is about; passed to ContactUsActivity as the "entryData" extra. Built from
 * an order (entry type CONSUMER_ORDER) or from an entry type alone.
 */
@Parcelize
data class ContactUsEntryData(
    val order: Order? = null,
    val entryType: ContactUsEntryType = if (order != null) ContactUsEntryType.CONSUMER_ORDER else ContactUsEntryType.CONSUMER_GENERAL_QUESTION,
) : Parcelable
