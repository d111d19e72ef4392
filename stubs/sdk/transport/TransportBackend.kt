// Stand-in for Firebase's datatransport CCT backend (com.google.android.datatransport:transport-backend-cct;
// not on the class path): the settings an upload over HTTP reads. Called members only.
package transport

import java.io.Writer
import java.net.URL

class TransportBackend(
    /** Read timeout of an upload connection, in milliseconds. */
    @JvmField val readTimeout: Int,
    /** Writes a request body as JSON. */
    @JvmField val encoder: Encoder,
) {
    fun interface Encoder {
        fun encode(value: Any?, writer: Writer)
    }

    /** One upload: where it goes, what it carries and the optional API key. */
    class Request(@JvmField val url: URL, @JvmField val body: Any?, @JvmField val apiKey: String?)

    /** The answer to an upload: HTTP code, the new URL of a redirect, and how long to wait before the next upload. */
    class Response(
        @JvmField val code: Int,
        @JvmField val redirectUrl: URL?,
        @JvmField val nextRequestWaitMillis: Long,
    )
}
