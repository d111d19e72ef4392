/*
 * Parameterless shared statement that removes every impressions row when executed.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class ImpressionsDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM impressions";
    }

    public ImpressionsDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
