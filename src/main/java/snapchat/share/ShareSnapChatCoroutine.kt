/*
 * Builds an ACTION_SEND intent that shares a bundled drawable as an image to a fixed Snapchat
 * activity, then hands it to the view model's navigationIntent.
 */
package snapchat.share

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.postpurchase.success.purchase.PurchaseSuccessViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PurchaseSuccessViewModel.shareSnapChat() {
    // The !! throws NullPointerException if shareHelper has not been set.
    val contentUri = shareHelper!!.getUriForResource(R.drawable.insta_story_clean)

    // The intent is assigned on the main dispatcher, so this suspend function can be called from
    // any dispatcher.
    withContext(Dispatchers.Main) {
        navigationIntent.value = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, contentUri)
            setClassName("com.snapchat.android", "com.snapchat.android.LandingPageActivity")
        }
    }
}
