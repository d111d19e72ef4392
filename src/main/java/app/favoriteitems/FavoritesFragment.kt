package app.favoriteitems

import app.navigation.AppHelpers
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.fragments.HiltFragment
import com.app.tgtg.activities.main.MainActivity
import com.app.tgtg.activities.main.fragments.favorites.FavoritesLayoutManager
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import databinding.FragmentFavoritesBinding
import com.app.tgtg.model.remote.item.response.Item
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import model.CallResult
import util.ExitDialog

/** The Favourites tab: the user's favourite items, paged as the list scrolls to its end. */
class FavoritesFragment : HiltFragment(), FavoriteItemListener {

    val viewModel: FragmentFavoritesViewModel by viewModels()
    val adapter = ItemNameAdapter(this)
    lateinit var binding: FragmentFavoritesBinding

    /** Cleared while a page is requested; the layout manager asks for the next page only when set. */
    var shouldLoadMore = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.itemList.layoutManager = FavoritesLayoutManager(this, requireContext())
        binding.itemList.adapter = adapter
        binding.fragmentRefresh.setOnRefreshListener { reloadItems() }
        binding.actionButton.setOnClickListener(findMoreFavourites)
        viewModel.itemsResult.observe(viewLifecycleOwner) { result ->
            result?.let { ListLoadedHandler(this).invoke(it.content) }
        }
        viewModel.navigationEvent.observe(viewLifecycleOwner) { event ->
            event?.let { ErrorHandler(this).invoke(it.content) }
        }
        viewModel.selectedItem.observe(viewLifecycleOwner) { selected ->
            if (selected != null && !selected.handled) {
                selected.handled = true
                AppHelpers.openItem(
                    requireActivity(), selected.content.information.itemId, null, "FAVORITES", null,
                    false, false, false, "Screen_Favorites", null, 0
                )
            }
        }
        showFavourites(viewModel.cachedFavourites())
        if (viewModel.cachedFavourites().isEmpty()) reloadItems()
    }

    /** Find more favourites: stores to add are found on the Browse tab. */
    private val findMoreFavourites = View.OnClickListener {
        (requireActivity() as MainActivity).setSelectedMenuItem(ExitDialog.InfoSheetKind.BROWSE)
    }

    /** Starts the favourites over from the first page. */
    fun refresh() {
        viewModel.currentPage = 0
        viewModel.isLastPage = false
        viewModel.reachedPageLimit = false
        viewModel.isRefreshing.value = true
        shouldLoadMore = true
    }

    /** Starts over and requests the first page again (pull to refresh, retry). */
    fun reloadItems() {
        refresh()
        adapter.clear()
        viewModel.nextPage()
    }

    fun showFavourites(list: List<Any>) {
        if (list.isNotEmpty()) {
            ListLoadedHandler(this).invoke(list)
        }
        setPaginationLoading(isPaginationLoading = false)
    }

    /** While a page loads no further page is asked for; afterwards only if more pages remain. */
    fun setPaginationLoading(isPaginationLoading: Boolean) {
        shouldLoadMore = !isPaginationLoading && !viewModel.isLastPage && !viewModel.reachedPageLimit
    }

    fun showEmptyState() {
        binding.fragmentRefresh.isRefreshing = false
        binding.contentView.visibility = View.GONE
        binding.emptyState.emptyStateView.visibility = View.VISIBLE
    }

    /** Ends the loading state; an empty list shows the empty state, whose action runs the result's action if any. */
    fun handleResult(result: CallResult) {
        binding.fragmentRefresh.isRefreshing = false
        setPaginationLoading(isPaginationLoading = false)
        if (result is CallResult.UndefinedErrorWithAction) {
            binding.actionButton.setOnClickListener { result.action() }
        } else {
            binding.actionButton.setOnClickListener(findMoreFavourites)
        }
        if (adapter.itemCount == 0) {
            showEmptyState()
        }
    }

    override fun onItemClick(item: Item) = ItemSelectedHandler(viewModel).invoke(item)

    /**
     * A row's heart has flipped [item]: the server gets the new state and the favourites are loaded
     * again, so that a removed one leaves the list. A failed call puts the heart back.
     */
    override fun onItemUnfavorite(item: Item) {
        viewLifecycleOwner.lifecycleScope.launch {
            // The repository sends the flip of the state the item holds, and flips it itself.
            item.favorite = !item.favorite
            try {
                viewModel.itemRepository.setItemAsFavorite(item, false)
                reloadItems()
            } catch (t: Throwable) {
                if (t is CancellationException) throw t
                adapter.notifyDataSetChanged()
            }
        }
    }

    /** Called by the layout manager when the list nears its end. */
    fun loadNextPage() {
        setPaginationLoading(isPaginationLoading = true)
        viewModel.nextPage()
    }

    companion object {
        @JvmStatic
        fun newInstance(): FavoritesFragment = FavoritesFragment()
    }
}
