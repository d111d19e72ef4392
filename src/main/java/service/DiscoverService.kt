package service

import com.app.tgtg.model.remote.item.response.Item

/**
 * The part of the Discover screen that shows one bucket again when its items change (the
 * favourites after a favourite was set elsewhere).
 */
interface DiscoverService {
    fun update(items: List<Item>?, displayType: String?, fillerType: String?)
}
