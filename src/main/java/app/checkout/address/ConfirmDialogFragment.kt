package app.checkout.address

import android.os.Bundle
import androidx.annotation.StringRes

/**
 * [ErrorViewFragment] under the name the Java dispatchers use, built through its [Builder]: a
 * dialog with a title, a description and an OK button that closes it.
 */
class ConfirmDialogFragment : ErrorViewFragment() {

    companion object {
        /** The flag value used when the caller passes none. */
        const val DEFAULT_FLAG: Int = 0
    }

    /** Collects the arguments of one dialog; [build] makes the fragment. */
    class Builder {
        @JvmField
        val args = Bundle()

        fun setTitle(@StringRes title: Int): Builder {
            args.putInt("title", title)
            return this
        }

        fun setDescription(@StringRes description: Int): Builder {
            args.putInt("message", description)
            return this
        }

        fun build(): ConfirmDialogFragment = ConfirmDialogFragment().apply { arguments = Bundle(args) }
    }
}
