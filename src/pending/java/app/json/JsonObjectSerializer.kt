/*
 * Serializes a JsonObject as a map from string keys to JsonElement values. Both directions first
 * call the matching verify function on the encoder or decoder, then hand the work to a map
 * serializer. The descriptor is that map's descriptor with only the serial name replaced.
 */
package app.json

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object JsonObjectSerializer : KSerializer<JsonObject> {
    /**
     * This is a getter, so a new MapSerializer is built on every access rather than stored.
     */
    private val mapSerializer: KSerializer<Map<String, JsonElement>>
        get() = MapSerializer(String.serializer(), JsonElementSerializer)

    override val descriptor: SerialDescriptor = JsonObjectDescriptor

    /**
     * Map descriptor that reports the JSON object's serial name.
     */
    private object JsonObjectDescriptor : SerialDescriptor by mapSerializer.descriptor {
        override val serialName: String = "kotlinx.serialization.json.JsonObject"
    }

    override fun deserialize(decoder: Decoder): JsonObject {
        verifyJsonDecoder(decoder)
        return JsonObject(mapSerializer.deserialize(decoder))
    }

    override fun serialize(encoder: Encoder, value: JsonObject) {
        verifyJsonEncoder(encoder)
        // The JsonObject is passed directly as the map, because it is itself a Map<String,
        // JsonElement>.
        mapSerializer.serialize(encoder, value)
    }
}
