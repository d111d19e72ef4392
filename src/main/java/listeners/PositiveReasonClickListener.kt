package listeners

import android.view.View
import app.checkout.address.RatingBottomSheet
import app.checkout.address.RatingReasonTagView

/** Positive path of the rating sheet: a tap toggles the reason and adds it to or removes it from the feedback list. */
class PositiveReasonClickListener(
    private val tagView: RatingReasonTagView,
    private val sheet: RatingBottomSheet,
    @Suppress("UNUSED_PARAMETER") kind: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        tagView.checked = !tagView.checked
        val key = tagView.reason.trackingKey
        if (tagView.checked) {
            if (!sheet.positiveFeedback.contains(key)) sheet.positiveFeedback.add(key)
        } else {
            sheet.positiveFeedback.remove(key)
        }
    }
}
