package app.itemlist

/** The kind of a row in an item list: an item, or the placeholder shown when nothing is left. */
enum class ItemType {
    ITEM,
    WELCOME_ELEMENTS
}
