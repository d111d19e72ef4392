/*
 * Declares element-by-element writing of a structure described by a SerialDescriptor, with the
 * member shapes of kotlinx.serialization's CompositeEncoder. Each write names the descriptor, the
 * element's index and its value, and endStructure closes the structure.
 */
package serialization

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor

interface StructuredEncoder {
    fun shouldEncodeDefaults(descriptor: SerialDescriptor): Boolean

    fun endStructure(descriptor: SerialDescriptor)
    fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean)
    fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte)
    fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short)
    fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int)
    fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long)
    fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float)
    fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double)
    fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char)
    fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String)

    fun <T> encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T>,
        value: T
    )

    /**
     * Unlike encodeSerializableElement, this takes a SerializationStrategy over T? and a nullable
     * value, so a null element can be passed to the serializer.
     */
    fun <T> encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: SerializationStrategy<T?>,
        value: T?
    )
}
