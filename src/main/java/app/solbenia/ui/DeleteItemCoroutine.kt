package app.solbenia.ui

import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.hiddenstores.SolbeNiaViewModel
import com.app.tgtg.model.remote.solbenia.request.RemoveHiddenStoreRequest
import com.app.tgtg.model.remote.item.response.Item

/**
 * The reload runs after the removal, whether or not it succeeded, so the emptied list shows
 * again; no exception from either step reaches the caller.
 */
suspend fun deleteItemCoroutine(viewModel: SolbeNiaViewModel, item: Item) {
  try {
    viewModel.itemRepository.apiService.removeHiddenStore(
      RemoveHiddenStoreRequest(item.store.store_id, viewModel.userSession.current().userId))
  }
  catch (e:Exception){
    // A failed removal keeps the store; the reload shows it again
  }

  try {
    viewModel.reload()
  }
  catch (e:Exception) {
    // Reload errors are ignored
  }
}
