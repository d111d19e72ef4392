/*
 * Declares element-by-element reading of a structure described by a SerialDescriptor, with the
 * member shapes of kotlinx.serialization's CompositeDecoder plus resetDecoder. Every element read
 * names the descriptor and the element's index, and endStructure closes the structure.
 */
package serialization

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.modules.SerializersModule

interface StructuredDecoder {
    val serializersModule: SerializersModule

    fun endStructure(descriptor: SerialDescriptor)
    fun decodeBooleanElement(descriptor: SerialDescriptor, index: Int): Boolean
    fun decodeByteElement(descriptor: SerialDescriptor, index: Int): Byte
    fun decodeShortElement(descriptor: SerialDescriptor, index: Int): Short
    fun decodeIntElement(descriptor: SerialDescriptor, index: Int): Int
    fun decodeLongElement(descriptor: SerialDescriptor, index: Int): Long
    fun decodeFloatElement(descriptor: SerialDescriptor, index: Int): Float
    fun decodeDoubleElement(descriptor: SerialDescriptor, index: Int): Double
    fun decodeCharElement(descriptor: SerialDescriptor, index: Int): Char
    fun decodeStringElement(descriptor: SerialDescriptor, index: Int): String

    fun decodeElementIndex(descriptor: SerialDescriptor): Int

    /**
     * The generic readers hand the element to a DeserializationStrategy and also take an earlier
     * value, which may be null.
     */
    fun <T> decodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T

    /**
     * Same parameters as decodeSerializableElement, applied to inline elements.
     */
    fun <T> decodeInlineElement(
        descriptor: SerialDescriptor,
        index: Int,
        deserializer: DeserializationStrategy<T>,
        previousValue: T?
    ): T
    fun resetDecoder()
}
