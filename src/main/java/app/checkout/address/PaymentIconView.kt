package app.checkout.address

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

/** One payment method's icon in the checkout's row of accepted methods. */
class PaymentIconView private constructor(activity: Activity) : AppCompatImageView(activity) {

    init {
        adjustViewBounds = true
        val padding = (4 * resources.displayMetrics.density).toInt()
        setPadding(padding, 0, padding, 0)
    }

    /** The icon bundled as [iconResId]. */
    constructor(activity: Activity, @DrawableRes iconResId: Int) : this(activity) {
        setImageResource(iconResId)
    }

    /** The icon at [iconUrl], loaded for [fragment]; none when the URL is missing. */
    constructor(activity: Activity, fragment: Fragment, iconUrl: String?) : this(activity) {
        if (!iconUrl.isNullOrEmpty()) {
            Glide.with(fragment).load(iconUrl).into(this)
        }
    }
}
