package com.app.tgtg.gateway.local

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.db.dao.BiodataDao
import app.db.dao.ImpressionsDao
import app.db.dao.OrderDao
import app.db.dao.PaymentDataDao

/**
 * The app's local database: orders, item impressions, biodata and payment data. Room builds the
 * implementation, LocalDatabase_Impl, which creates the tables and the DAO implementations.
 */
abstract class LocalDatabase : RoomDatabase() {
    abstract fun orderDao(): OrderDao

    abstract fun impressionsDao(): ImpressionsDao

    abstract fun biodataDao(): BiodataDao

    abstract fun paymentDataDao(): PaymentDataDao

    companion object {
        const val DATABASE_NAME = "local_database"

        @Volatile
        private var instance: LocalDatabase? = null

        /** The one database of the process, opened on first use. */
        @JvmStatic
        fun getInstance(context: Context): LocalDatabase =
            instance ?: synchronized(this) {
                instance ?: Room.databaseBuilder(context.applicationContext, LocalDatabase::class.java, DATABASE_NAME)
                    .build()
                    .also { instance = it }
            }
    }
}
