package app.checkout.address

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar

/**
 * A short confirmation message. With an [activity] it is a snackbar at the bottom of that
 * activity's content; without one, a toast.
 */
class ToastBuilder(private val context: Context) {
    var message: String? = null

    /** The activity whose screen shows the message. */
    @JvmField
    var activity: Activity? = null

    private var snackbar: Snackbar? = null

    fun setMessage(@StringRes resId: Int) {
        message = context.getString(resId)
    }

    /** Builds the snackbar ahead of [show]; [show] builds it itself when this was not called. */
    fun prepare() {
        val root: View? = activity?.findViewById(android.R.id.content)
        snackbar = root?.let { Snackbar.make(it, message.orEmpty(), Snackbar.LENGTH_LONG) }
    }

    fun show() {
        if (snackbar == null) prepare()
        val bar = snackbar
        if (bar != null) {
            bar.setText(message.orEmpty())
            bar.show()
        } else {
            Toast.makeText(context, message.orEmpty(), Toast.LENGTH_LONG).show()
        }
    }
}
