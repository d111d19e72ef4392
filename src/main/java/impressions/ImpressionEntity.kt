package impressions

/**
 * One item impression waiting to be uploaded (impressions table). id is 0 until the row is
 * inserted; the database then assigns it.
 */
data class ImpressionEntity(
    val sessionId: String?,
    val timeStampUtc: String?,
    val timeStampLocal: String?,
    val itemId: String?,
    val contextType: ImpressionContextType,
    val itemStock: Int,
    val discoverBucketId: String? = null,
    val itemPositionHorizontal: Int? = null,
    val itemPositionVertical: Int? = null,
    val coverPictureId: String? = null,
    val logoPictureId: String? = null,
    val deeplinkId: String? = null,
    val platform: String? = null,
    val version: String? = null,
    val storeName: String? = null,
) {
    var id: Long = 0
}
