/*
 * Builds, on each click, a centered popup that lists a ServerPicker's servers as radio buttons
 * with confirm and cancel buttons. It writes the group, both buttons and the popup back onto the
 * picker, so the picker holds the popup's state. Confirm stores the checked index in
 * picker.selectedIndex.
 */
package app.checkout.address

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RadioButton
import android.widget.RadioGroup
import app.locationpicker.ui.MultiActionConsumer

/**
 * Click listener that picks its action by [kind]. Kind 10 ([ServerPicker]'s anchor): shows the
 * known servers as radio buttons (button id = position in the list) with confirm and cancel
 * buttons; confirm asks whether to switch (MultiActionConsumer kind 7), cancel closes the popup.
 * Nothing is shown while the picker has no servers.
 */
class IndexedClickListener(private val target: Any, private val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            10 -> {
                val picker = target as ServerPicker
                val servers = picker.servers
                // A second tap while the popup is showing returns early, so only one popup is open
                // at a time.
                if (servers.isNullOrEmpty() || picker.popupWindow?.isShowing == true) return
                val context = view.context
                val group = RadioGroup(context)
                servers.forEachIndexed { index, server ->
                    group.addView(RadioButton(context).apply {
                        // Radio ids equal list positions, so checkedRadioButtonId read on confirm
                        // is directly the selected index.
                        id = index
                        text = server.name
                    })
                }
                // Clamps a stale index to the list: with 3 servers, a stored 5 checks button 2 and
                // a stored -1 checks button 0.
                group.check(picker.selectedIndex.coerceIn(0, servers.size - 1))
                val confirm = Button(context).apply { setText(android.R.string.ok) }
                val cancel = Button(context).apply { setText(android.R.string.cancel) }
                val content = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setBackgroundColor(0xFFFFFFFF.toInt())
                    addView(group)
                    addView(confirm)
                    addView(cancel)
                }
                val popup = PopupWindow(
                    content,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    true
                )
                picker.serverGroup = group
                picker.confirmButton = confirm
                picker.cancelButton = cancel
                picker.popupWindow = popup
                // The index is stored and the popup dismissed before MultiActionConsumer runs, so
                // the consumer gets a picker whose selectedIndex is already updated.
                confirm.setOnClickListener { v ->
                    picker.selectedIndex = group.checkedRadioButtonId
                    popup.dismiss()
                    MultiActionConsumer(picker, 7).accept(v)
                }
                cancel.setOnClickListener { popup.dismiss() }
                popup.showAtLocation(view, Gravity.CENTER, 0, 0)
            }
        }
    }
}
