package app.solbenia.ui

import android.content.Intent
import com.app.tgtg.R
import com.app.tgtg.activities.itemview.ItemViewActivity
import com.app.tgtg.activities.tabmorestuff.accountdetails.profile.solbenia.SolbeNiaActivity
import com.app.tgtg.model.remote.item.response.Item

/** A hidden store's row: opens its item. */
class OpenStoreAction(private val activity: SolbeNiaActivity) : (Item) -> Unit {
    override fun invoke(item: Item) {
        activity.startActivity(Intent(activity, ItemViewActivity::class.java).putExtra("item_id", item.information.itemId))
        activity.overridePendingTransition(R.anim.slide_in_from_right_to_left, R.anim.slide_out_from_right_to_left)
    }
}

/** Opens the unlock screen for another hidden store. */
class UnlockStoreAction(private val activity: SolbeNiaActivity) : (Item) -> Unit {
    override fun invoke(item: Item) {
        activity.viewModel.openUnlock()
    }
}

/** The delete icon of a row (edit mode): removes the store from the user's hidden stores. */
class RemoveStoreAction(private val activity: SolbeNiaActivity) : (Item) -> Unit {
    override fun invoke(item: Item) {
        DeleteItemAction(activity, item).invoke()
    }
}
