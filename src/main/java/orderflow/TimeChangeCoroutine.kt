package orderflow

import com.app.tgtg.activities.orderview.OrderViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Run in the view model's scope when the device clock, time zone or date changes. */
class TimeChangeCoroutine(
    private val viewModel: OrderViewModel,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.onTimeChanged()
    }
}
