/*
 * A one-argument click handler that ignores the clicked view and runs the location view's
 * onChangeLocation callback if one is set.
 */
package app.checkout.address

import android.view.View
import com.app.tgtg.customview.DiscoverLocationView
import kotlin.jvm.internal.Lambda

class LocationViewClickListener (
    private val locationView: DiscoverLocationView
) : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(param: View) {
        locationView.onChangeLocation?.invoke()
    }
}
