package donation

import app.api.ApiClient
import app.db.dao.UserSession
import app.settings.AppSettings2
import com.app.tgtg.model.remote.item.LatLngInfo
import com.app.tgtg.model.remote.item.requests.ItemRequest
import com.app.tgtg.model.remote.item.response.Item

/**
 * Loads the item [itemId] from the server for the current user, with the user's last known
 * location as origin. Throws on network or server errors.
 */
class FetchItemById(private val itemId: String) {
    suspend operator fun invoke(): Item {
        val origin = LatLngInfo(AppSettings2.getLastLatitude(), AppSettings2.getLastLongitude())
        val request = ItemRequest(UserSession.instance.currentUser().userId, origin)
        return ApiClient.getInstance().apiService.getItem(itemId, request)
    }
}
