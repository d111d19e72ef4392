package errors

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.tgtg.R
import com.app.tgtg.customview.GenericErrorView
import model.CallResult
import androidx.fragment.app.viewModels
import app.favoriteitems.ItemNameAdapter
import app.navigation.AppHelpers
import com.app.tgtg.activities.main.fragments.browse.viewmodel.BrowseViewModel
import com.app.tgtg.model.remote.item.response.Item
import items.ItemViewData

/**
 * The Browse tab's list page: the items that the Browse tab's view model lists (R.id.itemList),
 * with the error view (R.id.errorView) laid over it when the last load gave nothing to show.
 */
class GenericErrorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.browse_list_page, container, false)

    val viewModel: BrowseViewModel by viewModels(
        ownerProducer = { requireParentFragment() },
        factoryProducer = { requireParentFragment().defaultViewModelProviderFactory },
    )

    /** The items listed; a tap opens the item. */
    val adapter = ItemNameAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val itemList = view.findViewById<RecyclerView>(R.id.itemList)
        itemList.layoutManager = LinearLayoutManager(requireContext())
        itemList.adapter = adapter
        viewModel.itemsLiveData.value.observe(viewLifecycleOwner) { items ->
            @Suppress("UNCHECKED_CAST")
            adapter.setItems((items as List<Item>).map { ItemViewData(it, ::openItem) })
        }
        viewModel.itemsResult.observe(viewLifecycleOwner) { showError(it.content) }
    }

    private fun openItem(item: Item) {
        AppHelpers.openItem(
            requireActivity(), item.information.itemId, null, "BROWSE", null,
            false, false, false, "Screen_Browse_List", null, 0
        )
    }

    /** Shows [error] over the list; null hides the error view. */
    fun showError(error: CallResult?) {
        val errorView = view?.findViewById<GenericErrorView>(R.id.errorView) ?: return
        if (error == null) {
            errorView.visibility = View.GONE
        } else {
            errorView.showError(error)
        }
    }
}
