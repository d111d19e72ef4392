package app.order.reminder

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.model.remote.Order
import java.util.Locale

/**
 * The pickup place of an order (TaggedObserver case 8 adds it while pickup is more than 75
 * minutes away): the store's address; a tap opens the location in a maps app.
 */
class MapCard(context: Context) : OrderCardBase(context) {

    private val addressView = TextView(context)

    init {
        orientation = VERTICAL
        val padding = (16 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, padding)
        addressView.gravity = Gravity.CENTER_VERTICAL
        addView(addressView)
        layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT,
        )
        setOnClickListener { openMap() }
    }

    override fun bindOrder(order: Order) {
        this.order = order
        val address = order.pickupLocation?.address
        addressView.text = listOfNotNull(address?.streetAddress, address?.postalCode, address?.city)
            .filter { it.isNotEmpty() }
            .joinToString(", ")
    }

    /** Locale.ENGLISH keeps a dot as the decimal separator in the geo: URI. */
    private fun openMap() {
        val location = order?.pickupLocation?.latLngInfo ?: return
        val uri = String.format(
            Locale.ENGLISH, "geo:%f,%f?q=%f,%f",
            location.latitude, location.longitude, location.latitude, location.longitude
        )
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        } else {
            Toast.makeText(context, R.string.map_error_loading, Toast.LENGTH_SHORT).show()
        }
    }
}
