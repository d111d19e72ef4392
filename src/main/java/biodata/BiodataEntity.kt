package biodata

/**
 * One row of the biodata table: the secret stored under an id.
 */
data class BiodataEntity(
    val id: String,
    val secret: String,
)
