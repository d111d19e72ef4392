/*
 * Reads, deletes and stores rows of the biodata table, which holds an id and a secret text column.
 * Each method wraps its SQL in a Callable and passes it to CoroutinesRoom.execute, which resumes
 * the given continuation with the result. The returned Object is whatever execute returns for that
 * suspension. The read runs outside a transaction with a cancellation signal. Each write opens its
 * own transaction and reuses helper statements built once in the constructor.
 */
package app.db.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import biodata.BiodataEntity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the biodata table. Each method hands its work to CoroutinesRoom.execute and completes
 * through the given continuation instead of returning the value directly.
 */
public final class BiodataDaoImpl implements BiodataDao {
    public final RoomDatabase database;
    public final BiodataInsertAdapter insertAdapter;
    public final BiodataDeleteQuery deleteQuery;

    public BiodataDaoImpl(RoomDatabase database) {
        this.database = database;
        // The insert and delete helpers are created once per DAO and reused by every call, so each
        // call must acquire and release them rather than keep them.
        this.insertAdapter = new BiodataInsertAdapter(database);
        AtomicBoolean lock = new AtomicBoolean(false);
        this.deleteQuery = new BiodataDeleteQuery(database);
    }

    @Override
    public final Object getSecret(String id, Continuation<? super String> continuation) {
        // The query is acquired before execute and released in the callable's finally block, after
        // the cursor is closed, so nothing may use it once the callable returns.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT secret FROM biodata WHERE id = ?", 1);
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        CancellationSignal signal = new CancellationSignal();
        return CoroutinesRoom.execute(database, false, signal, new Callable<String>() {
            @Override
            public String call() throws Exception {
                Cursor cursor = database.query(statement);
                try {
                    // No matching row and a NULL secret both yield null; if several rows share the
                    // id, only the first is read.
                    String result = cursor.moveToFirst() ? !cursor.isNull(0) ? cursor.getString(0) : null : null;
                    return result;
                } finally {
                    cursor.close();
                    statement.release();
                }
            }
        }, continuation);
    }

    @Override
    public final Object deleteById(String id, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The shared statement is acquired per call and released only after the
                // transaction ends, which frees it for the next call even when the delete throws.
                SupportSQLiteStatement statement = deleteQuery.acquire();
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    // Marking success before endTransaction is what commits; if
                    // executeUpdateDelete throws, this is skipped and the delete is rolled back.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                    deleteQuery.release(statement);
                }
            }
        }, continuation);
    }

    @Override
    public final Object insert(BiodataEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
