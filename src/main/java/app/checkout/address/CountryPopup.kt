/*
 * Shows a focusable popup in the centre of the window that lists countries by display name, and
 * reports the tapped country to a listener before closing. The adapter's list is mapped from
 * countries in the same order, so a clicked position indexes straight back into countries. The
 * companion constants name a request code and an extra key for returning a chosen Country as an
 * activity result. The popup itself does not use them.
 */
package app.checkout.address

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.PopupWindow
import com.app.tgtg.R
import com.app.tgtg.model.remote.Country

class CountryPopup(context: Context, private val countries: ArrayList<Country>, private val listener: OnCountrySelectedListener) : PopupWindow(context) {

    init {
        contentView = LayoutInflater.from(context).inflate(R.layout.country_popup, null)
        height = WindowManager.LayoutParams.WRAP_CONTENT
        width = WindowManager.LayoutParams.WRAP_CONTENT
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
        elevation = 20F
        isFocusable = true

        // Keeps one entry per country, in the same order, so position i in the list matches
        // countries[i].
        val list = countries.map { it.displayName }

        val adapter = ArrayAdapter(context, R.layout.country_list_item, list)
        contentView.findViewById<ListView>(R.id.countryList).adapter = adapter

        // The listener is called before the popup dismisses itself, so the choice is delivered
        // even though the popup closes right after.
        contentView.findViewById<ListView>(R.id.countryList).onItemClickListener = AdapterView.OnItemClickListener { adapterView, view, i, l ->
            listener.onCountrySelected(countries[i])
            this.dismiss()
        }
    }

    fun show(anchorView: View) {
        // Gravity.CENTER with zero offsets centres the popup in the anchor's window. The anchor
        // supplies only the window, not the position.
        showAtLocation(anchorView, Gravity.CENTER, 0, 0)
    }

    interface OnCountrySelectedListener {
        fun onCountrySelected(country: Country)
    }

    companion object {
        /** Request code of a country choice returned as an activity result. */
        const val REQUEST_SELECT_COUNTRY = 1301

        /** The result's extra holding the chosen Country (java.io.Serializable). */
        const val SELECTED_COUNTRY = "selected_country"
    }
}
