/*
 * Shows a hint view once layout reveals that the text view's last line was ellipsized. The
 * listener removes itself from the anchor view's observer on the first call, so it runs once per
 * registration.
 */
package app.order.reminder

import android.text.Layout
import android.view.View
import android.view.ViewTreeObserver
import android.widget.TextView

class EllipsisListener(
  val anchorView: View,
  val textView: TextView,
  val ellipsisHint: TextView
) : ViewTreeObserver.OnGlobalLayoutListener {

  override fun onGlobalLayout() {
    anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this)
    val layout = textView.getLayout()
    if (layout != null) {
      val lines = layout.getLineCount()
      if (lines > 0 && layout.getEllipsisCount(lines-1) > 0) {
        ellipsisHint.setVisibility(View.VISIBLE)
      }
    }
  }
}
