/*
 * Shared statement that sets an order's needsSync value: index 1 takes the new value and index 2
 * the receiptId.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrdersUpdateSyncQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE orders SET needsSync = ? WHERE receiptId = ?";
    }

    public OrdersUpdateSyncQuery(RoomDatabase database) {
        super(database);
    }
}
