package json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

/**
 * JSON text for values the local database stores in a single column (PaymentDataDaoImpl).
 */
object JsonConverter {
    private val json = Json

    fun <T> encode(serializer: KSerializer<T>, value: T): String = json.encodeToString(serializer, value)
}
