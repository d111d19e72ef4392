// Stand-in for the app's server, for tests and runs: starts it on a free port of 127.0.0.1 and answers HTTP.
package stubs.server

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import kotlinx.serialization.json.Json
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.Clock

/**
 * The app's server as a small in-memory program, seeded from stubs/server/seed.json.
 *
 * Paths are those of app.api.ApiService, under [baseUrl]. Without a valid
 * `Authorization: Bearer <access token>` a call gets 401, except the login calls, app_settings and
 * anonymousEvents. A refused call gets its status and the body {"errors":[{"code":"..."}]};
 * unknown paths get 404.
 *
 * A test starts it with [start], points the client at [baseUrl] (the system property
 * tgtg.api.url that app.api.ApiClient reads) and logs in as [SEEDED_USER_EMAIL] through
 * authByEmail and authByRequestPollingId, or takes tokens directly from [login].
 */
class StandInServer private constructor(val state: ServerState) {
    private val http: HttpServer = HttpServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0)
    private val routes = Routes(state)

    /** The address the client's base URL is set to, ending in "/". */
    val baseUrl: String

    init {
        http.createContext("/") { exchange ->
            try {
                handle(exchange)
            } finally {
                exchange.close()
            }
        }
        http.start()
        baseUrl = "http://127.0.0.1:${http.address.port}/"
    }

    fun stop() = http.stop(0)

    /** Opens a session for a known user without the e-mail round trip: (access token, refresh token). */
    fun login(email: String): Pair<String, String> = synchronized(state) {
        val user = state.userByEmail(email) ?: error("no user $email")
        state.openSession(user).let { it.accessToken to it.refreshToken }
    }

    private fun handle(exchange: HttpExchange) {
        val reply = try {
            val path = exchange.requestURI.rawPath.removePrefix("/")
            val route = routes.find(exchange.requestMethod, path) ?: throw ApiError(404, "NOT_FOUND")
            val body = exchange.requestBody.readBytes()
            synchronized(state) {
                val token = exchange.requestHeaders.getFirst("Authorization")
                    ?.takeIf { it.startsWith("Bearer ") }?.removePrefix("Bearer ")?.trim()
                val user = token?.let { state.userForAccessToken(it) }
                if (route.authorized && user == null) throw ApiError(401, "UNAUTHORIZED")
                route.handler(Call(route.params(path), body, exchange.requestHeaders.getFirst("Content-Type"), user, token))
            }
        } catch (e: ApiError) {
            Reply(e.status, """{"errors":[{"code":"${e.code}"}]}""")
        } catch (e: kotlinx.serialization.SerializationException) {
            Reply(400, """{"errors":[{"code":"BAD_REQUEST"}]}""")
        } catch (e: IllegalArgumentException) {
            Reply(400, """{"errors":[{"code":"BAD_REQUEST"}]}""")
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, """{"errors":[{"code":"SERVER_ERROR"}]}""")
        }
        val bytes = reply.json.toByteArray(Charsets.UTF_8)
        exchange.responseHeaders.set("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        /** The client's JSON settings (app.api.ApiClient.json). */
        val json = Json { ignoreUnknownKeys = true }

        /** The user the seed file holds for tests and runs. */
        const val SEEDED_USER_EMAIL = "alex@example.test"

        /** Starts a server seeded from the class path's seed file on a free port. */
        @JvmStatic
        @JvmOverloads
        fun start(seed: Seed = Seed.load(), clock: Clock = Clock.systemUTC()): StandInServer =
            StandInServer(ServerState(seed, clock))

        /** The start command: runs the server until the process ends and prints its base URL. */
        @JvmStatic
        fun main(args: Array<String>) {
            val server = start()
            println("Stand-in server at ${server.baseUrl} (point the app at it with -Dtgtg.api.url=${server.baseUrl}); users: " +
                server.state.users.values.joinToString { it.email })
        }
    }
}

class Reply(val status: Int, val json: String)

/** One request as a handler sees it: path parameters, body, the caller (null on public calls). */
class Call(
    val params: Map<String, String>,
    val body: ByteArray,
    val contentType: String?,
    private val caller: UserRec?,
    val token: String?,
) {
    val user: UserRec get() = caller ?: throw ApiError(401, "UNAUTHORIZED")

    fun param(name: String) = params.getValue(name)

    inline fun <reified T> body(): T = StandInServer.json.decodeFromString<T>(body.toString(Charsets.UTF_8).ifBlank { "{}" })
}
