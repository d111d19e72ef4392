/*
 * Shared statement that deletes the orders row whose receiptId is bound to its only placeholder;
 * no match deletes nothing.
 */
package app.db.dao;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class OrdersDeleteByReceiptQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM orders WHERE receiptId = ?";
    }

    public OrdersDeleteByReceiptQuery(RoomDatabase database) {
        super(database);
    }
}
