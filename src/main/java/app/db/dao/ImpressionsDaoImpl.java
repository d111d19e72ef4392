/*
 * Persists impression records in the impressions table: single and bulk inserts, a limited read, a
 * batched read inside a transaction, deletion by entity id and a full wipe. Each write goes
 * through CoroutinesRoom.execute with a Callable that opens a transaction, runs one statement or
 * adapter, marks success and ends the transaction in finally, so a thrown exception rolls the
 * write back. Reads run outside a transaction, map each cursor row back into an ImpressionEntity,
 * then close the cursor and release the query. The insert column list and the read path must agree
 * on column names, and contextType is written as text and parsed back by name.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.RoomConverters;
import impressions.ImpressionContextType;
import impressions.ImpressionEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ImpressionsDaoImpl implements ImpressionsDao {
    public final RoomDatabase database;
    public final RoomConverters converters = new RoomConverters();
    /**
     * Built in the constructor as an anonymous adapter because its bind method reads the
     * converters field of this DAO instance.
     */
    public final EntityInsertionAdapter<ImpressionEntity> insertAdapter;
    public final ImpressionsDeleteAdapter deleteAdapter;
    /**
     * Held for the object's lifetime; each is acquired and released within a single call.
     */
    public final ImpressionsDeleteAllQuery deleteAllQuery;

    public ImpressionsDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<ImpressionEntity>(database) {
            @Override
            public final String createQuery() {
                // Sixteen placeholders map in order to the bind indices below, with id last.
                // nullif(?, 0) stores NULL when the bound id is 0, while a non-zero id that
                // conflicts with an existing key replaces that row through OR REPLACE.
                return "INSERT OR REPLACE INTO `impressions` (`sessionId`,`timeStampUtc`,`timeStampLocal`,`itemId`,`contextType`,`itemStock`,`discoverBucketId`,`itemPositionHorizontal`,`itemPositionVertical`,`coverPictureId`,`logoPictureId`,`deeplinkId`,`platform`,`version`,`storeName`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, ImpressionEntity entity) {
                String sessionId = entity.getSessionId();
                if (sessionId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, sessionId);
                }
                String timeStampUtc = entity.getTimeStampUtc();
                if (timeStampUtc == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, timeStampUtc);
                }
                String timeStampLocal = entity.getTimeStampLocal();
                if (timeStampLocal == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, timeStampLocal);
                }
                String itemId = entity.getItemId();
                if (itemId == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, itemId);
                }
                RoomConverters converters = ImpressionsDaoImpl.this.converters;
                ImpressionContextType contextType = entity.getContextType();
                Objects.requireNonNull(converters);
                String contextTypeName;
                // The enum is stored as its toString() text, or NULL when absent; getImpressions
                // parses it back by matching constant names, ignoring case.
                if (contextType == null) {
                    contextTypeName = null;
                } else {
                    contextTypeName = contextType.toString();
                }
                if (contextTypeName == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, contextTypeName);
                }
                // itemStock is a primitive and is always bound as a number; the two position
                // fields below are boxed and may be bound as NULL.
                statement.bindLong(6, (long) entity.getItemStock());
                String discoverBucketId = entity.getDiscoverBucketId();
                if (discoverBucketId == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, discoverBucketId);
                }
                Integer itemPositionHorizontal = entity.getItemPositionHorizontal();
                if (itemPositionHorizontal == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindLong(8, (long) itemPositionHorizontal.intValue());
                }
                Integer itemPositionVertical = entity.getItemPositionVertical();
                if (itemPositionVertical == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, (long) itemPositionVertical.intValue());
                }
                String coverPictureId = entity.getCoverPictureId();
                if (coverPictureId == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, coverPictureId);
                }
                String logoPictureId = entity.getLogoPictureId();
                if (logoPictureId == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, logoPictureId);
                }
                String deeplinkId = entity.getDeeplinkId();
                if (deeplinkId == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, deeplinkId);
                }
                String platform = entity.getPlatform();
                if (platform == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, platform);
                }
                String version = entity.getVersion();
                if (version == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, version);
                }
                String storeName = entity.getStoreName();
                if (storeName == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, storeName);
                }
                // A 0 here reaches the table as NULL through the query's nullif.
                statement.bindLong(16, entity.getId());
            }
        };
        this.deleteAdapter = new ImpressionsDeleteAdapter(database);
        this.deleteAllQuery = new ImpressionsDeleteAllQuery(database);
    }

    public final Object getImpressions(int limit , Continuation<? super List<ImpressionEntity>> continuation) {
        // The query has no ORDER BY, so which rows come back is not guaranteed. A limit of 0
        // returns none, and a negative limit makes SQLite return every row.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM impressions LIMIT ?", 1);
        statement.bindLong(1, (long) limit);
        CancellationSignal signal = new CancellationSignal();
        // Passing false keeps the read outside a transaction; the cancellation signal is handed to
        // execute so a cancelled caller can stop waiting.
        return CoroutinesRoom.execute(database, false, signal, new Callable<List<ImpressionEntity>>() {
            @Override
            public List<ImpressionEntity> call() throws Exception {
                Cursor cursor = database.query(statement);
                try {
                    // Column positions are resolved once by name before the loop; a missing column
                    // throws IllegalArgumentException instead of reading the wrong field.
                    int indexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "sessionId");
                    int indexOfTimeStampUtc = CursorUtil.getColumnIndexOrThrow(cursor, "timeStampUtc");
                    int indexOfTimeStampLocal = CursorUtil.getColumnIndexOrThrow(cursor, "timeStampLocal");
                    int indexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "itemId");
                    int indexOfContextType = CursorUtil.getColumnIndexOrThrow(cursor, "contextType");
                    int indexOfItemStock = CursorUtil.getColumnIndexOrThrow(cursor, "itemStock");
                    int indexOfDiscoverBucketId = CursorUtil.getColumnIndexOrThrow(cursor, "discoverBucketId");
                    int indexOfItemPositionHorizontal = CursorUtil.getColumnIndexOrThrow(cursor, "itemPositionHorizontal");
                    int indexOfItemPositionVertical = CursorUtil.getColumnIndexOrThrow(cursor, "itemPositionVertical");
                    int indexOfCoverPictureId = CursorUtil.getColumnIndexOrThrow(cursor, "coverPictureId");
                    int indexOfLogoPictureId = CursorUtil.getColumnIndexOrThrow(cursor, "logoPictureId");
                    int indexOfDeeplinkId = CursorUtil.getColumnIndexOrThrow(cursor, "deeplinkId");
                    int indexOfPlatform = CursorUtil.getColumnIndexOrThrow(cursor, "platform");
                    int indexOfVersion = CursorUtil.getColumnIndexOrThrow(cursor, "version");
                    int indexOfStoreName = CursorUtil.getColumnIndexOrThrow(cursor, "storeName");
                    int indexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    // Pre-sized from the row count, which is at most the bound limit when that
                    // limit is non-negative.
                    ArrayList<ImpressionEntity> list = new ArrayList<>(cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row,
                    // including the first, exactly once.
                    while (cursor.moveToNext()) {
                        String sessionId = cursor.isNull(indexOfSessionId) ? null : cursor.getString(indexOfSessionId);
                        String timeStampUtc = cursor.isNull(indexOfTimeStampUtc) ? null : cursor.getString(indexOfTimeStampUtc);
                        String timeStampLocal = cursor.isNull(indexOfTimeStampLocal) ? null : cursor.getString(indexOfTimeStampLocal);
                        String itemId = cursor.isNull(indexOfItemId) ? null : cursor.getString(indexOfItemId);
                        String contextTypeName = cursor.isNull(indexOfContextType) ? null : cursor.getString(indexOfContextType);
                        Objects.requireNonNull(ImpressionsDaoImpl.this.converters);
                        // Stored contextType values must be non-null: a NULL column makes this
                        // check throw, which aborts the whole read.
                        Intrinsics.checkNotNullParameter(contextTypeName, "contextType");
                        ImpressionContextType[] values = ImpressionContextType.values();
                        // Unknown context names fall back to DISCOVER
                        ImpressionContextType contextType = ImpressionContextType.DISCOVER;
                        int length = values.length;
                        int index = 0;
                        // Linear scan in which the first constant whose name equals the stored
                        // text, ignoring case, wins. For example, "Discover" and "DISCOVER" both
                        // select DISCOVER.
                        while (true) {
                            if (index >= length) {
                                break;
                            }
                            ImpressionContextType candidate = values[index];
                            if (StringsKt.equals(candidate.name(), contextTypeName, true)) {
                                contextType = candidate;
                                break;
                            }
                            index++;
                        }
                        // Nullable columns become null and the two positions are boxed, mirroring
                        // how bind wrote them.
                        ImpressionEntity impressionEntity = new ImpressionEntity(sessionId, timeStampUtc, timeStampLocal, itemId, contextType, cursor.getInt(indexOfItemStock), cursor.isNull(indexOfDiscoverBucketId) ? null : cursor.getString(indexOfDiscoverBucketId), cursor.isNull(indexOfItemPositionHorizontal) ? null : Integer.valueOf(cursor.getInt(indexOfItemPositionHorizontal)), cursor.isNull(indexOfItemPositionVertical) ? null : Integer.valueOf(cursor.getInt(indexOfItemPositionVertical)), cursor.isNull(indexOfCoverPictureId) ? null : cursor.getString(indexOfCoverPictureId), cursor.isNull(indexOfLogoPictureId) ? null : cursor.getString(indexOfLogoPictureId), cursor.isNull(indexOfDeeplinkId) ? null : cursor.getString(indexOfDeeplinkId), cursor.isNull(indexOfPlatform) ? null : cursor.getString(indexOfPlatform), cursor.isNull(indexOfVersion) ? null : cursor.getString(indexOfVersion), cursor.isNull(indexOfStoreName) ? null : cursor.getString(indexOfStoreName));
                        // id is not a constructor argument, so it is set afterwards from the row;
                        // this is the value deleteList later matches on.
                        impressionEntity.setId(cursor.getLong(indexOfId));
                        list.add(impressionEntity);
                    }
                    // An empty table yields an empty list, never null.
                    return list;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object loadBatch(Continuation<? super List<ImpressionEntity>> continuation) {
        RoomDatabase roomDatabase = database;
        // withTransaction runs ImpressionsFetchFunction inside one transaction. That function
        // calls the interface default loadBatch with a limit of 500, so the read and anything that
        // default does on this DAO commit or roll back together.
        return RoomDatabaseKt.withTransaction(roomDatabase, new ImpressionsFetchFunction(this), continuation);
    }

    @Override
    public final Object insertAll(final List<ImpressionEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    EntityInsertionAdapter insertion = insertAdapter;
                    List iterable = entities;
                    // All entities share one transaction, so if any insert throws, none of them is
                    // committed; an empty list inserts nothing.
                    insertion.insert(iterable);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(ImpressionEntity impression, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Same conflict rule as insertAll: a non-zero id that already exists replaces
                    // its row.
                    insertAdapter.insert(impression);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteList(final List<ImpressionEntity> entities, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Deletes each entity by its id alone; an entity whose id has no row is passed
                    // over without error.
                    deleteAdapter.handleMultiple(entities);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteAll(Continuation<? super Unit> continuation) {
        // No parameters need binding, so the statement is executed as acquired.
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquired before the transaction and released only after it ends, so the shared
                // statement is freed for the next call even when the delete throws.
                SupportSQLiteStatement statement = deleteAllQuery.acquire();
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteAllQuery.release(statement);
                }
            }
        }, continuation);
    }
}
