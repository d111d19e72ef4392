package tracking

import android.content.Context
import android.graphics.Rect
import android.view.View
import com.app.tgtg.gateway.local.LocalDatabase
import com.app.tgtg.model.remote.item.response.Item
import impressions.ImpressionContextType
import impressions.ImpressionEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID

/**
 * Records that an item card was seen: each impression is stored in the impressions table, from
 * which it is uploaded later. One instance per process.
 */
class ImpressionTracker private constructor(context: Context) {

    private val appContext = context.applicationContext
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    companion object {
        @Volatile
        private var instance: ImpressionTracker? = null

        @JvmStatic
        fun getInstance(context: Context): ImpressionTracker =
            instance ?: synchronized(this) {
                instance ?: ImpressionTracker(context).also { instance = it }
            }
    }

    /** The id of the current screen view, which the impressions recorded on it carry. */
    @Volatile
    private var sessionId: String? = null

    /** A list screen was shown: the impressions from now on belong to a new screen view. */
    fun trackScreenView() {
        sessionId = UUID.randomUUID().toString()
    }

    /** An item card of a discover row came on screen; its place in the row is not known. */
    fun trackImpression(item: Item, fillerType: String?) {
        store(item, ImpressionContextType.DISCOVER, null, null, fillerType)
    }

    /**
     * The card [view] of [item] stands at [horizontalPosition] in a row at [verticalPosition];
     * it counts only while part of it is on screen.
     */
    fun trackImpression(
        item: Item,
        view: View,
        contextType: ImpressionContextType,
        horizontalPosition: Int,
        verticalPosition: Int,
        fillerType: String?
    ) {
        if (!view.isShown || !view.getGlobalVisibleRect(Rect())) return
        store(item, contextType, horizontalPosition, verticalPosition, fillerType)
    }

    /** Same as the six-argument [trackImpression]; the top picks row reports this way. */
    fun trackVisibleImpression(
        item: Item,
        view: View,
        contextType: ImpressionContextType,
        horizontalPosition: Int,
        verticalPosition: Int,
        fillerType: String?
    ) = trackImpression(item, view, contextType, horizontalPosition, verticalPosition, fillerType)

    private fun store(
        item: Item,
        contextType: ImpressionContextType,
        horizontalPosition: Int?,
        verticalPosition: Int?,
        fillerType: String?
    ) {
        val now = Date()
        val utc = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(now)
        val local = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(now)
        val entity = ImpressionEntity(
            sessionId = sessionId,
            timeStampUtc = utc,
            timeStampLocal = local,
            itemId = item.information.itemId,
            contextType = contextType,
            itemStock = item.itemsAvailable,
            discoverBucketId = fillerType,
            itemPositionHorizontal = horizontalPosition,
            itemPositionVertical = verticalPosition,
            coverPictureId = item.information.coverPicture.pictureId,
            logoPictureId = item.logoPicture.pictureId,
            platform = "ANDROID",
            version = appVersion(),
            storeName = item.store.storeName
        )
        scope.launch {
            try {
                LocalDatabase.getInstance(appContext).impressionsDao().insert(entity)
            } catch (e: Exception) {
                android.util.Log.w("ImpressionTracker", "impression not stored", e)
            }
        }
    }

    private fun appVersion(): String? = try {
        appContext.packageManager.getPackageInfo(appContext.packageName, 0).versionName
    } catch (e: Exception) {
        null
    }
}
