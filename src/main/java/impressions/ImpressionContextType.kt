package impressions

/**
 * Where an item impression was seen. Stored by name in the impressions table.
 */
enum class ImpressionContextType {
    DISCOVER,
    BUCKET,
}
