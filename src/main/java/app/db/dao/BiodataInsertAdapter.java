/*
 * Writes one BiodataEntity into biodata, binding id and secret in that order to the two
 * placeholders. OR REPLACE makes an insert that conflicts with an existing key overwrite that row
 * instead of failing.
 */
package app.db.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import biodata.BiodataEntity;

public final class BiodataInsertAdapter extends EntityInsertionAdapter<BiodataEntity> {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `biodata` (`id`,`secret`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, BiodataEntity entity) {
        String id = entity.getId();
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        String secret = entity.getSecret();
        if (secret == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, secret);
        }
    }

    public BiodataInsertAdapter(RoomDatabase database) {
        super(database);
    }
}
