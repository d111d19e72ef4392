/*
 * Shared statement that sets an order's state: bind the new state at index 1 and the receiptId at
 * index 2.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrdersUpdateStateQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE orders SET state = ? WHERE receiptId = ?";
    }

    public OrdersUpdateStateQuery(RoomDatabase database) {
        super(database);
    }
}
