package app.solbenia.ui

import android.view.View
import androidx.lifecycle.Observer
import app.databinding.SolbeNiaBinding
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item

/** Shows the loaded hidden stores and the edit button, or the empty view when there are none. */
class HiddenStoresObserver(
    private val binding: SolbeNiaBinding,
    private val activity: SolbeNiaActivity,
) : Observer<List<Item>> {
    override fun onChanged(items: List<Item>?) {
        val list = items.orEmpty()
        activity.adapter.setItems(list)
        binding.loadingView.visibility = View.GONE
        binding.btnUnlockStore.visibility = View.VISIBLE
        binding.noItems.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
        binding.itemList.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
        // The edit (delete mode) button is there only while there is a store to remove.
        binding.toolbar.ivToolbarEdit.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
    }
}
