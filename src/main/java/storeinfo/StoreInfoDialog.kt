package storeinfo

import android.app.Activity
import android.view.Gravity
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.navigation.AppHelpers
import com.app.tgtg.R
import com.app.tgtg.model.remote.item.StoreInformation
import com.google.android.material.bottomsheet.BottomSheetDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import util.ViewUtils

/**
 * A sheet with a store's logo, name and address, opened from a store row of a bucket list; its
 * button opens the store's screen (with [displayType]). [scope] belongs to the sheet and ends when
 * it closes; [fromSource] names the screen it was opened from.
 */
class StoreInfoDialog(
    private val activity: Activity,
    private val displayType: String?,
    private val store: StoreInformation,
    val scope: CoroutineScope,
    val fromSource: String? = null,
) : BottomSheetDialog(activity) {

    init {
        val padding = ViewUtils.dpToPx(24)
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
        }
        val logoSize = ViewUtils.dpToPx(64)
        val logo = ImageView(activity)
        content.addView(logo, LinearLayout.LayoutParams(logoSize, logoSize))
        ViewUtils.loadImage(activity, store.logoPicture.currentUrl, logo)

        content.addView(TextView(activity).apply {
            text = store.storeNameAndBranch ?: store.storeName
            textSize = 18f
            gravity = Gravity.CENTER
        })
        val address = store.storeLocation.address
        val addressText = listOfNotNull(address?.streetAddress, address?.city).joinToString(", ")
        if (addressText.isNotEmpty()) {
            content.addView(TextView(activity).apply {
                text = addressText
                gravity = Gravity.CENTER
            })
        }
        content.addView(Button(activity).apply {
            setText(R.string.store_info_open_store)
            setOnClickListener {
                dismiss()
                AppHelpers.openStore(activity, store.store_id, store, false, displayType, null, 0)
            }
        })
        setContentView(content)
        setOnDismissListener { scope.cancel() }
    }
}
