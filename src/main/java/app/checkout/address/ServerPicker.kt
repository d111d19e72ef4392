/*
 * Holds the state for picking a server from a popup tied to an anchor view: the server list, the
 * radio group, the buttons, the popup and the selected index. The constructor registers an
 * IndexedClickListener on the anchor.
 */
package app.checkout.address

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.PopupWindow
import android.widget.RadioGroup
import app.checkout.address.IndexedClickListener
import com.app.tgtg.model.remote.Server

class ServerPicker(
    @JvmField val activity: Activity,
    private val anchorView: View
) {
    private var dialogView: View? = null
    var servers: List<Server>? = null
    var serverGroup: RadioGroup? = null
    var confirmButton: Button? = null
    var cancelButton: Button? = null
    var popupWindow: PopupWindow? = null
    var selectedIndex: Int = 0
    private var timestamp: Long = 0L

    init {
        anchorView.setOnClickListener(IndexedClickListener(this, 10))
    }

    /**
     * When servers is unset, this returns null without touching serverGroup. Otherwise, a null
     * serverGroup throws, and the checked button id is used as the list index.
     */
    fun getSelectedServer() = servers?.get(serverGroup!!.checkedRadioButtonId)
}
