package util

/** This many dp in pixels of the device's display (ViewUtils.dp), e.g. 10.dp is 20 at density 2. */
val Int.dp: Int
    get() = ViewUtils.dp(this)
