package app.state

/** An error a view model reports to its screen. */
class ErrorState(@JvmField val exception: Throwable)
