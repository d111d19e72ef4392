package events

/** A one-shot event a view model posts for its screen to act on. */
open class ViewEvent
