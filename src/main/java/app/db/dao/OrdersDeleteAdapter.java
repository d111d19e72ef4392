/*
 * Deletes an orders row by key: the entity's getOrderId() value is bound to the receiptId
 * placeholder. A null id binds NULL, which matches no row because NULL never compares equal in
 * SQL.
 */
package app.db.dao;

import com.app.tgtg.model.remote.Order;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class OrdersDeleteAdapter extends EntityDeletionOrUpdateAdapter<Order> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `orders` WHERE `receiptId` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Order entity) {
        if (entity.getOrderId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getOrderId());
        }
    }

    public OrdersDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
