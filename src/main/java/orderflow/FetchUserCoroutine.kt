package orderflow

import android.widget.Toast
import app.error.ErrorInfo
import com.app.tgtg.R
import com.app.tgtg.activities.orderview.OrderActivity
import common.Resource

/**
 * The order screen's handler for its view model's error events: each event is shown once as a
 * toast (cancel refused after the deadline or for an order cancelled already, else a generic error).
 */
class FetchUserCoroutine(private val activity: OrderActivity) : (Resource<Throwable>) -> Unit {
    override fun invoke(event: Resource<Throwable>) {
        if (event.handled) return
        event.handled = true
        val message = when ((event.content as? ErrorInfo)?.code) {
            "CANCEL_FAILED_DEADLINE_EXCEEDED" -> R.string.cancel_order_error_deadline_exceeded
            "CANCEL_FAILED_ALREADY_CANCELLED" -> R.string.cancel_order_error_already_cancelled
            else -> R.string.generic_err_undefined_error
        }
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }
}
