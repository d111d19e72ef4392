/*
 * Loads the first page of a single bucket for the view model's filler type and publishes the
 * outcome through its LiveData fields. A returned bucket goes to bucketLiveData, content is marked
 * visible, and the loading flag is cleared half a second later. Any failure clears the loading
 * flag at once instead.
 */
package app.discover.buckets

import android.os.Handler
import android.os.Looper
import com.app.tgtg.activities.tabdiscover.browsebuckets.BrowseBucketViewModel
import com.app.tgtg.model.remote.discover.request.BucketFillerType
import com.app.tgtg.model.remote.discover.request.SingleBucketPaging
import java.util.concurrent.CancellationException

class LoadBucketCoroutine(
    private val viewModel: BrowseBucketViewModel
) {

    suspend fun load() {
        // Without a filler type there is nothing to request, so it returns without touching any
        // LiveData, including the loading flag.
        val fillerType = viewModel.fillerType ?: return
        try {
            // This always asks for page 0, sized by the view model's pageSize.
            val data =
                viewModel.itemRepository.loadSingleBucket(
                    BucketFillerType(
                        fillerType
                    ), SingleBucketPaging(
                        0,
                        viewModel.pageSize
                    )
                )

            val bucketHolder = data
            // A response with no bucket still goes on to mark the content visible.
            bucketHolder.bucket?.let {
                viewModel.bucketLiveData.postValue(it)
            }
            viewModel.contentVisibleLiveData.postValue(true)
            // The 500 ms delay runs on the main looper, not in the coroutine.
            Handler(Looper.getMainLooper()).postDelayed({
                // Loading ends after a short delay
                viewModel.loadingLiveData.postValue(false)
            }, 500)
        } catch (e: CancellationException) {
            // Cancellation also clears loading, then is rethrown so the coroutine still ends as
            // cancelled rather than completing normally.
            viewModel.loadingLiveData.postValue(false)
            throw e
        } catch (e: Throwable) {
            // Any other error ends loading
            viewModel.loadingLiveData.postValue(false)
        }
    }
}
