package app.db.dao

/**
 * Payment states by payment id (paymentdata table). PaymentDataDaoImpl implements it.
 */
interface PaymentDataDao {
    /** Stores the entity, replacing the state stored for the same payment id. */
    suspend fun insert(entity: PaymentDataEntity)
}
