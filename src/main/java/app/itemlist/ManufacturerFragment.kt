package app.itemlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.navigation.AppHelpers
import app.settings.AppSettings2
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel
import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerLayoutManager
import com.app.tgtg.customview.GenericErrorView
import com.app.tgtg.model.remote.item.response.Item
import app.db.dao.UserSession
import databinding.FragmentManufacturerBinding
import items.ItemViewData
import model.CallResult
import util.ViewUtils

/**
 * The Manufacturer tab: the items manufacturers sell for delivery, paged as the list scrolls to
 * its end. Until the user has accepted the delivery intro (approved terms "MANUFACTURER"), the
 * intro header shows and the list takes no touches; ManufacturerClickListener records the
 * acceptance and lifts both.
 */
class ManufacturerFragment : ManufacturerFragmentBase(), ManufacturerItemListener {

    val viewModel: FragmentManufacturerViewModel by viewModels()

    var binding: FragmentManufacturerBinding? = null

    val adapter = ItemListAdapter(this, ArrayList())

    /** Cleared until every loaded item turns out sold out; any available item clears it. */
    var allSoldOut = true

    /** Set once the sold-out row has been added to an empty first page. */
    var soldOutShown = false

    /** Whether the error view is showing in place of the list. */
    var showingEmptyState = false

    /** Cleared while a page is requested; the layout manager asks for the next page only when set. */
    var shouldLoadMore = false

    /** The furthest fully visible position the list was scrolled to. */
    var maxPosition = 0

    private val touchBlocker = ConsumeTouchListener()

    /** The paging counters of the list, kept by the view model. */
    inner class PagingState {
        val startPage: Int get() = viewModel.firstPage - 1
        val pageSize: Int get() = viewModel.pageSize
        val maxPage: Int get() = viewModel.maxPage
        var currentPage: Int
            get() = viewModel.currentPage
            set(value) { viewModel.currentPage = value }
        var isLastPage: Boolean
            get() = viewModel.isLastPage
            set(value) { viewModel.isLastPage = value }
        var isLoading: Boolean
            get() = viewModel.isFetching
            set(value) { viewModel.isFetching = value }
    }

    private val pagingState = PagingState()

    fun pagingState(): PagingState = pagingState

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val views = FragmentManufacturerBinding.inflate(inflater, container, false)
        binding = views
        return views.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val views = binding!!
        val layoutManager = ManufacturerLayoutManager(this, requireContext())
        views.itemsRecyclerView.layoutManager = layoutManager
        views.itemsRecyclerView.adapter = adapter
        views.itemsRecyclerView.addOnScrollListener(PagingScrollListener(this, VISIBLE_THRESHOLD, layoutManager, ViewModelCallback(this)))
        views.swipeRefreshLayout.setOnRefreshListener { reload() }

        viewModel.itemsResult.observe(viewLifecycleOwner) { result ->
            if (result != null && !result.handled) {
                result.handled = true
                ItemsLoadedHandler(this).invoke(result.content)
            }
        }
        viewModel.errorEvent.observe(viewLifecycleOwner) { result ->
            if (result != null && !result.handled) {
                result.handled = true
                views.swipeRefreshLayout.isRefreshing = false
                adapter.removeLoadingFooter()
                ErrorHandler(this).invoke(result.content)
            }
        }
        viewModel.selectedItem.observe(viewLifecycleOwner) { result ->
            if (result != null && !result.handled) {
                result.handled = true
                showItem(result.content)
            }
        }
        viewModel.toolbarTitle.observe(viewLifecycleOwner) { title ->
            views.titleText.text = title
        }

        if (hasApprovedIntro()) {
            views.headerView.visibility = View.GONE
        } else {
            views.headerView.visibility = View.VISIBLE
            views.itemsRecyclerView.isNestedScrollingEnabled = false
            views.itemsRecyclerView.addOnItemTouchListener(touchBlocker)
            views.introButton.setOnClickListener(ManufacturerClickListener(this, views, touchBlocker))
        }
        reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.itemsRecyclerView?.adapter = null
        binding = null
    }

    private fun hasApprovedIntro(): Boolean =
        UserSession.instance.getCurrentUser().approvedTermsAndConditions.any { it.termsAndConditionsType == "MANUFACTURER" }

    /** Requests the next page of items at the saved location and search radius. */
    fun loadItems() {
        pagingState.isLoading = true
        viewModel.nextPage()
        viewModel.fetchListItems(
            viewModel.userRepository.locationManager.fetchLocation(),
            AppSettings2.getRadius().toInt(),
            adapter,
        )
    }

    /** Starts the list over from the first page. */
    fun reload() {
        clearItems()
        loadItems()
    }

    /** Empties the list and its paging state, and hides the error view. */
    fun clearItems() {
        adapter.removeLoadingFooter()
        adapter.clear()
        viewModel.currentPage = pagingState.startPage
        viewModel.isLastPage = false
        viewModel.isFetching = false
        allSoldOut = true
        soldOutShown = false
        adapter.showExtraContent = false
        maxPosition = 0
        hideError()
    }

    /** The whole list again, as refresh from the home screen asks. */
    fun refresh() = reload()

    /** Shows [items] (the view model's cached page) while the refresh runs. */
    fun showItems(items: List<ItemViewData>) {
        if (items.isNotEmpty()) adapter.addItems(items)
    }

    /** Shows [error] in place of the list. */
    fun showError(error: CallResult) {
        val views = binding ?: return
        views.swipeRefreshLayout.isRefreshing = false
        views.itemsRecyclerView.visibility = View.GONE
        views.itemsHeader.visibility = View.GONE
        views.placeholderView.visibility = View.GONE
        views.errorView.visibility = View.VISIBLE
        (views.errorView as GenericErrorView).showError(error)
        showingEmptyState = true
    }

    private fun hideError() {
        binding?.errorView?.visibility = View.GONE
        showingEmptyState = false
    }

    fun hasConnection(): Boolean = ViewUtils.isNetworkAvailable(requireContext())

    fun showNoConnection() = showError(CallResult.NetworkError)

    /** Called by the layout manager when the list nears its end. */
    fun loadNextPage() {
        if (!pagingState.isLoading && !pagingState.isLastPage) loadItems()
    }

    /** Opens the delivery details screen of [item]. */
    override fun showItem(item: Item) {
        val activity = activity ?: return
        AppHelpers.openItem(activity, item.information.itemId, null, "MANUFACTURER", null, false, false, false, null, null, 0)
    }

    override fun onLoadFinished() {
        binding?.swipeRefreshLayout?.isRefreshing = false
    }

    companion object {
        /** The list pages once fewer than this many rows are left below the visible ones. */
        private const val VISIBLE_THRESHOLD = 5

        @JvmStatic
        fun newInstance(): ManufacturerFragment = ManufacturerFragment()
    }
}
