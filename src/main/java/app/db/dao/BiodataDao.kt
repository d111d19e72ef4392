package app.db.dao

import biodata.BiodataEntity

/**
 * Secrets stored under an id (biodata table). BiodataDaoImpl implements it.
 */
interface BiodataDao {
    /** The secret stored under this id, or null. */
    suspend fun getSecret(id: String): String?

    suspend fun deleteById(id: String)

    /** Stores the entity, replacing a secret stored under the same id. */
    suspend fun insert(entity: BiodataEntity)
}
