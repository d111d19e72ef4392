/*
 * Parameterless shared statement that empties the orders table when executed.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrdersDeleteAllQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM orders";
    }

    public OrdersDeleteAllQuery(RoomDatabase database) {
        super(database);
    }
}
