/*
 * Stores payment records in the paymentdata table as a paymentId plus the payment state saved as
 * JSON text. insert runs the adapter inside a transaction through CoroutinesRoom.execute, so a
 * failed write is rolled back and the continuation receives Unit only after the row is committed.
 */
package app.db.dao;

import java.util.Objects;
import java.util.concurrent.Callable;

import kotlinx.serialization.KSerializer;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters.RoomConverters;
import json.JsonConverter;
import payment.PaymentState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

public final class PaymentDataDaoImpl implements PaymentDataDao {
    public final RoomDatabase database;
    public final RoomConverters converters = new RoomConverters();
    public final EntityInsertionAdapter<PaymentDataEntity> insertAdapter;

    public PaymentDataDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<PaymentDataEntity>(database) {
            @Override
            public final String createQuery() {
                // OR REPLACE makes an insert that conflicts with an existing key overwrite that
                // row's state rather than fail.
                return "INSERT OR REPLACE INTO `paymentdata` (`paymentId`,`state`) VALUES (?,?)";
            }

            @Override
            public final void bind(SupportSQLiteStatement statement, PaymentDataEntity entity) {
                String paymentId = entity.getPaymentId();
                if (paymentId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, paymentId);
                }
                RoomConverters converters = PaymentDataDaoImpl.this.converters;
                PaymentState paymentState = entity.getState();
                Objects.requireNonNull(converters);
                // The state is required: a null state makes this check throw before anything is
                // bound, which fails the insert.
                Intrinsics.checkNotNullParameter(paymentState, "paymentState");
                JsonConverter json = JsonConverter.INSTANCE;
                PaymentState.Companion Companion = PaymentState.Companion;
                // The state is serialized through JsonConverter with PaymentState's own serializer
                // and bound as a string, so reading it back needs that same serializer.
                statement.bindString(2, json.encode((KSerializer<Object>) PaymentState.serializerDelegate.getValue(), paymentState));
            }
        };
    }

    @Override
    public final Object insert(final PaymentDataEntity entity, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                database.beginTransaction();
                try {
                    // Runs inside the transaction so that setTransactionSuccessful commits only a
                    // completed insert.
                    PaymentDataDaoImpl.this.insertAdapter.insert(entity);
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            }
        }, continuation);
    }
}
