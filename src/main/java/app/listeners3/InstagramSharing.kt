package app.listeners3

import android.content.Intent
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessActivity

private const val INSTAGRAM_PACKAGE = "com.instagram.android"

/**
 * A share target of the Instagram sheet was chosen: the purchase's sharing link is sent to
 * Instagram (nothing happens without a link).
 */
fun PurchaseSuccessActivity.onSharingTargetSelected() {
    val url = viewModel.getSharingUrl() ?: return
    val send = Intent(Intent.ACTION_SEND)
    send.type = "text/plain"
    send.putExtra(Intent.EXTRA_TEXT, url)
    send.setPackage(INSTAGRAM_PACKAGE)
    viewModel.trackSharingInitiated("Instagram")
    viewModel.navigationIntent.value = send
}

/** The Instagram sheet was left without sharing: the screen stops showing progress. */
fun PurchaseSuccessActivity.onSharingCanceled() {
    viewModel.showLoading.value = false
}
