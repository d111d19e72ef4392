// Stand-in for Firebase's datatransport upload response (not on the class path): the JSON answer
// of the log server, of which only nextRequestWaitMillis is read.
package transport

import org.json.JSONObject
import java.io.Reader

abstract class LogResponse {
    companion object {
        /** Reads the server's JSON answer; a missing wait time reads as 0. */
        @JvmStatic
        fun fromJson(reader: Reader): LogResponse {
            val text = reader.readText()
            val json = if (text.isBlank()) JSONObject() else JSONObject(text)
            return LogResponseImpl(json.optLong("nextRequestWaitMillis", 0L))
        }
    }
}

class LogResponseImpl(@JvmField val nextRequestWaitMillis: Long) : LogResponse()
