package app.json

import kotlinx.serialization.Serializable

@Serializable(with = JsonPrimitiveSerializer::class)
public sealed class JsonPrimitive : JsonElement() {
    /**
     * Returns the content of this element as a string.
     */
    public abstract fun render(): String

    /**
     * String templates and logging show the rendered content.
     */
    override fun toString(): String = render()
}
