package reporting

import util.ViewUtils

/** Where handled but unexpected failures are recorded: the app's log (ViewUtils.logException). */
class CrashReporter private constructor() {
    fun record(error: Throwable) {
        ViewUtils.logException(error)
    }

    companion object {
        private val instance = CrashReporter()

        @JvmStatic
        fun getInstance(): CrashReporter = instance
    }
}
