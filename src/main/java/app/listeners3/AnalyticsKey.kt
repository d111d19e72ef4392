package app.listeners3

/** Values of the onboarding pages' tracking events (OnboardingFragment's Type parameter). */
object AnalyticsKey {
    enum class Action(val key: String) {
        SwipeRight("Swipe_Right"),
        SwipeLeft("Swipe_Left"),
        SkipTap("Skip_Tap"),
        GotItTap("Got_It_Tap")
    }
}
