package map

import app.map.search.StoredMapBounds
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** Keeps the map page's search bounds as the last map area searched, for the next time the map opens. */
class MapSearchCoroutine(
    private val fragment: MapFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val bounds = fragment.searchBounds ?: return
        StoredMapBounds.update(bounds)
    }
}
