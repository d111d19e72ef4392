package app.navigation.result

/** What a screen's view model asks the screen to do next; [NavigationIntent] opens another screen. */
sealed class NavigationResult
