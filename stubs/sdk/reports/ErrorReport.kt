// Stand-in for the Facebook SDK's error report data (not on the class path): one error message with
// the time it was made, saved as JSON under [fileName].
package reports

import org.json.JSONObject

class ErrorReport(val message: String?) {
    val timestamp: Long? = System.currentTimeMillis() / 1000
    val fileName: String = "error_log_$timestamp.json"

    override fun toString(): String =
        JSONObject().put("error_message", message).put("timestamp", timestamp).toString()
}
