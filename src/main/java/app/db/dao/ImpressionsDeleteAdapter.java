/*
 * Deletes an impressions row by matching only the entity's id. The other fields are ignored, so
 * any entity carrying that id removes the row.
 */
package app.db.dao;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import impressions.ImpressionEntity;

public final class ImpressionsDeleteAdapter extends EntityDeletionOrUpdateAdapter<ImpressionEntity> {
    @Override
    public final String createQuery() {
        return "DELETE FROM `impressions` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, ImpressionEntity value) {
        statement.bindLong(1, (long) value.getId());
    }

    public ImpressionsDeleteAdapter(RoomDatabase database) {
        super(database);
    }
}
