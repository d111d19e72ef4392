package dialogs

import app.api.ApiClient
import app.checkout.address.ServerPicker

/**
 * The confirm action of the debug server switch (MultiActionConsumer kind 7): the server picked in
 * [picker] becomes the API server, and the shared client is dropped so the next call builds one
 * for the new address. Nothing changes while no server is picked.
 */
class ServerConfirmListener(private val picker: ServerPicker) : () -> Unit {
    override fun invoke() {
        val server = picker.getSelectedServer() ?: return
        ApiClient.currentServer = server
        ApiClient.instance = null
    }
}
