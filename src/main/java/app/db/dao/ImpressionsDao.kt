package app.db.dao

import impressions.ImpressionEntity

/**
 * Item impressions waiting for upload (impressions table). ImpressionsDaoImpl implements it.
 */
interface ImpressionsDao {
    suspend fun insert(impression: ImpressionEntity)

    suspend fun insertAll(entities: List<ImpressionEntity>)

    /** At most limit stored impressions; a negative limit returns all of them. */
    suspend fun getImpressions(limit: Int): List<ImpressionEntity>

    /** loadBatch(500) in one transaction. */
    suspend fun loadBatch(): List<ImpressionEntity>

    suspend fun loadBatch(limit: Int): List<ImpressionEntity> = getImpressions(limit)

    /** Deletes the stored impressions with the ids of these entities. */
    suspend fun deleteList(entities: List<ImpressionEntity>)

    suspend fun deleteAll()
}
