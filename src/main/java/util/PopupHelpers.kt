package util

import android.content.Context
import android.util.Patterns
import android.view.WindowManager
import android.widget.PopupWindow

/** Whether [email] is present and reads as an email address. */
fun isValidEmail(email: String?): Boolean =
    !email.isNullOrBlank() && Patterns.EMAIL_ADDRESS.matcher(email).matches()

/**
 * Dims the screen behind a popup window that is already showing, so the popup stands out. Call
 * after showAtLocation/showAsDropDown.
 */
fun configureWindow(popupWindow: PopupWindow) {
    val container = popupWindow.contentView.rootView
    val params = container.layoutParams as? WindowManager.LayoutParams ?: return
    params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND
    params.dimAmount = 0.5f
    val windowManager = popupWindow.contentView.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    windowManager.updateViewLayout(container, params)
}
