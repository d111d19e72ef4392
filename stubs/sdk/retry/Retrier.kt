// Stand-in for Firebase's datatransport retry helper (not on the class path): one attempt of a retried call.
package retry

import java.io.IOException

interface Retrier {
    fun interface Attempt {
        @Throws(IOException::class)
        fun attempt(input: Any?): Any?
    }
}
