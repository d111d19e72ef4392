/*
 * Drives MoneySavedActivity from its data: one observer shows the loaded months, one reacts to
 * failed calls, and a scroll listener keeps the message in step with the month in view. Both
 * observers mark each Resource handled, so a value delivered again, as LiveData does to a new
 * observer, is acted on only once.
 */
package app.activities

import android.view.View
import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.activities.tabmorestuff.moneysaved.MoneySavedActivity
import com.app.tgtg.model.remote.user.response.MoneySavedResponse
import common.Resource
import model.CallResult

/** Shows the loaded months; with none, the "no bags saved yet" button instead of the pager. */
class MoneySavedStateObserver(private val activity: MoneySavedActivity) : Observer<Resource<MoneySavedResponse>> {
    override fun onChanged(resource: Resource<MoneySavedResponse>?) {
        if (resource == null || resource.handled) return
        resource.handled = true
        val months = resource.content.months
        activity.adapter.setItems(months)
        // With no months the pager is hidden and the no-bags button shown in its place; otherwise
        // the message is set for page 0.
        val empty = months.isEmpty()
        activity.binding.rvMoneySaved.visibility = if (empty) View.GONE else View.VISIBLE
        activity.binding.btnNoMagicBagsSaved.visibility = if (empty) View.VISIBLE else View.GONE
        if (empty) activity.binding.message.setText(R.string.money_saved_no_magic_saved) else activity.updateMessage(0)
    }
}

/** A failed load shows the error; an ended session closes the screen. */
class EventObserver(private val activity: MoneySavedActivity) : Observer<Resource<CallResult>> {
    override fun onChanged(resource: Resource<CallResult>?) {
        if (resource == null || resource.handled) return
        resource.handled = true
        // Every event shows the generic error; only CallResult.Unauthenticated also closes the
        // screen.
        Toast.makeText(activity, R.string.generic_err_undefined_error, Toast.LENGTH_SHORT).show()
        if (resource.content is CallResult.Unauthenticated) activity.finish()
    }
}

/** When the pager settles, the message follows the month in view. */
class ScrollListener(private val activity: MoneySavedActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // Only a settled pager counts; while dragging or settling, the first fully visible page
        // can be absent or still changing.
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val manager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        // Between pages no item is fully visible, NO_POSITION comes back and the message stays as
        // it was.
        val position = manager.findFirstCompletelyVisibleItemPosition()
        if (position != RecyclerView.NO_POSITION) activity.updateMessage(position)
    }
}
