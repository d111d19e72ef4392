/*
 * Shows a location card as one row of a discover list. Each LocationCard bind asks the embedded
 * location view to refresh itself. It also replaces that view's change-location callback with one
 * that opens the location picker through the hosting MainActivity's navigator.
 */
package app.discover

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LocationCardBinding
import app.discover.rows.DiscoverRow
import app.discover.rows.LocationCardDiscoverRow as LocationCard
import dagger.hilt.android.internal.managers.FragmentComponentManager
import com.app.tgtg.R
import com.app.tgtg.activities.main.MainActivity

class LocationCardView(context: Context) : DiscoverRowView(context, null, 0) {

    private val binding: LocationCardBinding

    private val viewCache: MutableMap<Any, Any> = LinkedHashMap()

    init {
        val layoutInflater = LayoutInflater.from(context)
        binding = LocationCardBinding.inflate(
            layoutInflater,
            this, true
        )
        layoutParams = RecyclerView.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun setDiscoverRow(discoverRow: DiscoverRow) {
        // Other row types are ignored, so nothing is refreshed for them.
        if (discoverRow !is LocationCard) return
        binding.locationView.refreshLocation()

        // The Activity is resolved at bind time. The cast to MainActivity happens only inside the
        // callback, so a host of another type fails when the user taps, not when the row is bound.
        val activity = FragmentComponentManager.findActivity(context) as Activity
        // Assigning the callback replaces the one set by the previous bind instead of adding
        // another.
        binding.locationView.onChangeLocation = {
            (activity as MainActivity).mainNavigator().openLocationPicker()
        }
    }
}
