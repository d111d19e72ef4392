/*
 * Deletion callback for a hidden store: it hides and empties the list and shows the loading view.
 * It then removes the store and reloads on the view model's scope.
 */
package app.solbenia.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.launch

class DeleteItemAction(private val activity: SolbeNiaActivity, private val item: Item) : () -> Unit {

  override fun invoke() {
    activity.binding.loadingView.visibility = View.VISIBLE
    activity.binding.itemList.visibility = View.GONE

    activity.adapter.items.clear()
    activity.adapter.notifyDataSetChanged()

    val viewModel = activity.viewModel
    viewModel.viewModelScope.launch {
      deleteItemCoroutine(viewModel, item)
    }
  }
}
