package dialogs

import app.api.ApiClient
import app.checkout.address.ServerPicker

/**
 * The cancel action of the debug server switch (MultiActionConsumer kind 7): the API server stays,
 * and the picker's selection goes back to it (the first server when it is not in the list).
 */
class ServerCancelListener(private val picker: ServerPicker) : () -> Unit {
    override fun invoke() {
        val servers = picker.servers ?: return
        picker.selectedIndex = servers.indexOf(ApiClient.currentServer).coerceAtLeast(0)
    }
}
