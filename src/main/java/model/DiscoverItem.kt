package model

/**
 * An entry of a discover carousel: an Item, or a wrapper such as the "see more" card.
 */
interface DiscoverItem
