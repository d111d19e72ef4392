/*
 * Shared statement that deletes the biodata row whose id is bound to its single placeholder; an
 * unmatched id deletes nothing.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class BiodataDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM biodata WHERE id = ?";
    }

    public BiodataDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
