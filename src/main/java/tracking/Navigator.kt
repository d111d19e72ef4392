package tracking

/**
 * The user's tracking choices from the consent screen, written into the user's data by
 * UserRepository.updateTrackingSettings.
 */
data class Navigator(
    val allowBasicDataCollection: Boolean?,
    val allowMarketingDataCollection: Boolean?,
)
