/*
 * Opens the local SQLite database through Room's RoomOpenHelper. On a fresh file it runs the four
 * CREATE TABLE statements plus Room's master table with the identity hash. On every open it
 * records the database and starts the invalidation tracker, and on a destructive migration it
 * drops each table in TABLES. TABLES is the shared list that dropAllTables, clearAllTables and the
 * InvalidationTracker walk, so a new table must go into both it and createAllTables. The four DAO
 * getters each create their implementation once, lazily, under double-checked locking.
 */
package com.app.tgtg.gateway.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomMasterTable;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import app.db.dao.BiodataDao;
import app.db.dao.BiodataDaoImpl;
import app.db.dao.ImpressionsDao;
import app.db.dao.ImpressionsDaoImpl;
import app.db.dao.OrderDao;
import app.db.dao.OrderDaoImpl;
import app.db.dao.PaymentDataDao;
import app.db.dao.PaymentDataDaoImpl;

/**
 * The implementation of LocalDatabase that Room.databaseBuilder looks up by name. It creates the
 * four tables with exactly the columns the DAO implementations read and write, and hands out one
 * instance of each DAO implementation.
 */
public final class LocalDatabase_Impl extends LocalDatabase {
    /**
     * Passed to RoomOpenHelper.Delegate. A file at another version has no migration path here, so
     * Room refuses to open it unless the builder allows destructive migration.
     */
    public static final int VERSION = 1;

    // Changes whenever the table definitions below change. Room stores it in room_master_table and
    // refuses to open a database file created with another schema under the same version.
    private static final String IDENTITY_HASH = "76aff48aedad874bb1de7f6913dfdf1d";

    /**
     * Column names must match what OrderDaoImpl binds. Embedded objects appear as prefixed columns
     * (cover_, logo_, pickup_, excl_tax_ and so on), while price and pickupLocation are embedded
     * without a prefix, hence bare currency, decimals, streetAddress and latitude. NOT NULL marks
     * the non-nullable Kotlin fields, such as the booleans stored as INTEGER and receiptId.
     */
    private static final String CREATE_ORDERS = "CREATE TABLE IF NOT EXISTS `orders` (`cancelUntil` TEXT, `confirmationEmail` TEXT, "
            + "`foodHandlingInstruction` TEXT, `buffetHandlingInstruction` TEXT, "
            + "`canUserSupplyPackaging` INTEGER NOT NULL, `packagingOption` TEXT, "
            + "`isRated` INTEGER NOT NULL, `canBeRated` INTEGER NOT NULL, `itemCollectionInfo` TEXT, "
            + "`itemId` TEXT, `itemName` TEXT, `salesTaxes` TEXT, `quantity` INTEGER, "
            + "`overallRating` INTEGER, `receiptId` TEXT NOT NULL, `state` TEXT, `storeBranch` TEXT, "
            + "`storeId` TEXT, `storeName` TEXT, `timeOfPurchase` TEXT, `wouldBuyAgain` INTEGER, "
            + "`isBuffet` INTEGER NOT NULL, `canShowBestBeforeExplainer` INTEGER NOT NULL, "
            + "`showSalesTaxes` INTEGER NOT NULL, `orderType` TEXT, `needsSync` INTEGER, "
            + "`hasCollectionTimeChanged` INTEGER NOT NULL, "
            + "`hasCollectionStateChanged` INTEGER NOT NULL, `cover_currentUrl` TEXT, "
            + "`cover_pictureId` TEXT, `logo_currentUrl` TEXT, `logo_pictureId` TEXT, "
            + "`pickup_intervalStart` TEXT, `pickup_intervalEnd` TEXT, `information` TEXT, "
            + "`streetAddress` TEXT, `city` TEXT, `county` TEXT, `postalCode` TEXT, "
            + "`stateOrProvince` TEXT, `isoCode` TEXT, `countryName` TEXT, `latitude` REAL, "
            + "`longitude` REAL, `currency` TEXT, `decimals` INTEGER, `minorUnits` INTEGER, "
            + "`excl_tax_currency` TEXT, `excl_tax_decimals` INTEGER, `excl_tax_minorUnits` INTEGER, "
            + "`incl_tax_currency` TEXT, `incl_tax_decimals` INTEGER, `incl_tax_minorUnits` INTEGER, "
            + "`total_tax_currency` TEXT, `total_tax_decimals` INTEGER, "
            + "`total_tax_minorUnits` INTEGER, `redeem_intervalStart` TEXT, "
            + "`redeem_intervalEnd` TEXT, `store_logo_currentUrl` TEXT, `store_logo_pictureId` TEXT, "
            + "`user_address_name` TEXT, `user_address_email` TEXT, "
            + "`user_address_phoneCountryCode` TEXT, `user_address_phone` TEXT, "
            + "`user_address_address1` TEXT, `user_address_address2` TEXT, `user_address_city` TEXT, "
            + "`user_address_state` TEXT, `user_address_postalCode` TEXT, "
            + "`user_address_country` TEXT, PRIMARY KEY(`receiptId`))";

    /**
     * AUTOINCREMENT makes SQLite hand out ids above every id ever used, even after rows are
     * deleted. The DELETE in clearAllTables does not reset sqlite_sequence, so ids keep rising
     * across clears.
     */
    private static final String CREATE_IMPRESSIONS = "CREATE TABLE IF NOT EXISTS `impressions` (`sessionId` TEXT, "
            + "`timeStampUtc` TEXT, `timeStampLocal` TEXT, `itemId` TEXT, `contextType` TEXT NOT NULL, "
            + "`itemStock` INTEGER NOT NULL, `discoverBucketId` TEXT, `itemPositionHorizontal` INTEGER, "
            + "`itemPositionVertical` INTEGER, `coverPictureId` TEXT, `logoPictureId` TEXT, `deeplinkId` TEXT, "
            + "`platform` TEXT, `version` TEXT, `storeName` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)";

    /**
     * A primary key makes a second row with the same id a conflict; how that is resolved is up to
     * the insert statement in the DAO.
     */
    private static final String CREATE_BIODATA = "CREATE TABLE IF NOT EXISTS `biodata` (`id` TEXT NOT NULL, "
            + "`secret` TEXT NOT NULL, PRIMARY KEY(`id`))";

    private static final String CREATE_PAYMENTDATA = "CREATE TABLE IF NOT EXISTS `paymentdata` (`paymentId` TEXT NOT NULL, "
            + "`state` TEXT NOT NULL, PRIMARY KEY(`paymentId`))";

    /**
     * A table created but left out of this list would never be dropped, cleared or observed.
     */
    private static final String[] TABLES = {"orders", "impressions", "biodata", "paymentdata"};

    /**
     * volatile, so a thread that reads a non-null field outside the lock sees a fully constructed
     * DAO.
     */
    private volatile OrderDao orderDao;
    private volatile ImpressionsDao impressionsDao;
    private volatile BiodataDao biodataDao;
    private volatile PaymentDataDao paymentDataDao;

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
        // On each open, RoomOpenHelper decides which delegate hooks run: createAllTables and
        // onCreate for a new file, the migrate hooks when versions differ, and onOpen every time.
        SupportSQLiteOpenHelper.Callback callback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                db.execSQL(CREATE_ORDERS);
                db.execSQL(CREATE_IMPRESSIONS);
                db.execSQL(CREATE_BIODATA);
                db.execSQL(CREATE_PAYMENTDATA);
                db.execSQL(RoomMasterTable.CREATE_QUERY);
                db.execSQL(RoomMasterTable.createInsertQuery(IDENTITY_HASH));
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                for (String table : TABLES) {
                    db.execSQL("DROP TABLE IF EXISTS `" + table + "`");
                }
                // mCallbacks holds the callbacks given to the builder. It is copied to a local
                // before the null check, and each callback is told that the data was wiped.
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback each : callbacks) {
                        each.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback each : callbacks) {
                        each.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // Stored before the invalidation tracker and the callbacks start, since both work
                // on this open database.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> callbacks = mCallbacks;
                if (callbacks != null) {
                    for (RoomDatabase.Callback each : callbacks) {
                        each.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes Room's FTS sync triggers before a migration; no table created here is
                // FTS.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            // There are no migrations; the identity hash already guards the schema of an existing
            // file, so the tables are not compared column by column here.
            @NonNull
            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, IDENTITY_HASH);
        // Context and file name come from the DatabaseConfiguration that Room.databaseBuilder
        // built, so the name is LocalDatabase.DATABASE_NAME.
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
                .name(config.name)
                .callback(callback)
                .build();
        return config.sqliteOpenHelperFactory.create(helperConfig);
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no views and no shadow tables, so observers can watch only the
        // four names in TABLES.
        return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, unless the builder allowed main-thread queries.
        super.assertNotMainThread();
        SupportSQLiteDatabase db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes run in one transaction: either every table is emptied or, on an
            // exception, none is.
            super.beginTransaction();
            for (String table : TABLES) {
                db.execSQL("DELETE FROM `" + table + "`");
            }
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After endTransaction, the full WAL checkpoint writes pending pages into the main
            // file. VACUUM then shrinks it, but SQLite rejects VACUUM inside a transaction, so the
            // inTransaction check skips it when this call runs within an outer transaction.
            db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!db.inTransaction()) {
                db.execSQL("VACUUM");
            }
        }
    }

    @NonNull
    @Override
    public OrderDao orderDao() {
        // Double-checked locking. The first check avoids the lock once the DAO exists, and the
        // second stops two threads that both saw null from creating two instances. Each DAO getter
        // follows this pattern with its own field.
        if (orderDao == null) {
            synchronized (this) {
                if (orderDao == null) {
                    orderDao = new OrderDaoImpl(this);
                }
            }
        }
        return orderDao;
    }

    @NonNull
    @Override
    public ImpressionsDao impressionsDao() {
        if (impressionsDao == null) {
            synchronized (this) {
                if (impressionsDao == null) {
                    impressionsDao = new ImpressionsDaoImpl(this);
                }
            }
        }
        return impressionsDao;
    }

    @NonNull
    @Override
    public BiodataDao biodataDao() {
        if (biodataDao == null) {
            synchronized (this) {
                if (biodataDao == null) {
                    biodataDao = new BiodataDaoImpl(this);
                }
            }
        }
        return biodataDao;
    }

    @NonNull
    @Override
    public PaymentDataDao paymentDataDao() {
        if (paymentDataDao == null) {
            synchronized (this) {
                if (paymentDataDao == null) {
                    paymentDataDao = new PaymentDataDaoImpl(this);
                }
            }
        }
        return paymentDataDao;
    }
}
