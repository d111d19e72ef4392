package extensions

/** True for a non-null collection with at least one element (as AppHelpers.isNotEmpty). */
fun Collection<*>?.isNotNullOrEmpty(): Boolean = this != null && !isEmpty()
