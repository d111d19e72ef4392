package app.favoriteitems

import common.Resource
import items.ItemViewData
import app.items.ItemUtils
import logging.AppLogger
import com.app.tgtg.activities.main.fragments.favorites.FragmentFavoritesViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging

/**
 * Loads one page of favourite items and publishes them through the view model.
 */
internal suspend fun fetchListItems(viewModel: FragmentFavoritesViewModel, page: Int) {
    val bucketFiller = BucketFillerType("Favorites")
    val paging = SingleBucketPaging(page, viewModel.pageSize)
    val metaData = viewModel.itemRepository.loadSingleBucket(bucketFiller, paging)
    val responseBucket = metaData.bucket
    AppLogger.log("bucket:   $responseBucket")
    // A null item list publishes nothing, but the title and flag resets below still run.
    responseBucket.items?.let { items ->

        /* page-limit flag */
        viewModel.reachedPageLimit =
            items.size < viewModel.pageSize ||
                    viewModel.currentPage > viewModel.prefetchThreshold

        /* on the first page, flag whether any item matches */
        if (viewModel.currentPage == 0) {
            // Checks viewModel.currentPage, not the page argument.
            viewModel.isRefreshing.value = items.any { ItemUtils.isFlagged(it) }
        }

        /* build view-data models */
        val viewDataList = items.map { ItemViewData(it, ItemSelectedHandler(viewModel)) }
        // Each row gets its own ItemSelectedHandler bound to the view model.
        viewModel.itemsResult.value = Resource(viewDataList)
    }

    // publish the bucket title, if any
    responseBucket.title?.let { err -> viewModel.errorMessage.value = err }

    /* housekeeping */
    viewModel.fetchInProgress = false
    // Skipped if an exception is thrown; FetchExceptionHandler clears these instead.
    viewModel.isLoading.value = false
}
