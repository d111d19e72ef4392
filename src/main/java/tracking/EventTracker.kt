package tracking

import app.config.AppConfig

/**
 * The experiments the user takes part in, as the screens tag their events and feedback with them.
 */
object EventTracker {
    /**
     * The experiment a feedback answer belongs to: the user's current variant from remote config.
     * The feedback dialog is shown once per screen and variant.
     */
    @JvmStatic
    fun getFeedbackExperiment(): String = AppConfig.currentVariant()
}
