package a8

import android.content.Context
import android.widget.Toast
import com.app.tgtg.R
import java.io.IOException
import util.ViewUtils

/** True while the device has a network with internet access. */
fun Context.isNetworkAvailable(): Boolean = ViewUtils.isNetworkAvailable(this)

/** Tells the user that [error] stopped the screen: no connection, or a server problem. */
fun Context.handleError(error: Throwable) {
    val message = if (error is IOException || !isNetworkAvailable()) {
        R.string.generic_error_unable_to_connect_to_internet_please_try_again_later
    } else {
        R.string.generic_error_servers_are_busy
    }
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}
