/*
 * Runnable that moves an order row's title and subtitle together to a translationY of offsetY plus
 * ViewUtils.dpToPx(12).
 */
package app.discover

import util.ViewUtils

class RowTranslateYRunnable(val holder: OrderRowView, val offsetY: Float) : Runnable {
    override fun run() {
        holder.binding.orderTitle.translationY = offsetY + ViewUtils.dpToPx(12).toFloat()
        holder.binding.orderSubtitle.translationY = offsetY + ViewUtils.dpToPx(12).toFloat()
    }
}
