/*
 * Adapts a batch read to Kotlin's Function1 so it can be passed to withTransaction. invoke
 * receives the continuation and calls the interface default loadBatch on the DAO with a fixed
 * limit of 500.
 */
package app.db.dao;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ImpressionsFetchFunction implements Function1 {
    public final int limit;
    public final ImpressionsDaoImpl dao;

    public ImpressionsFetchFunction(ImpressionsDaoImpl dao) {
        this.dao = dao;
        this.limit = 500;
    }

    @Override
    public final Object invoke(Object arg) {
        ImpressionsDaoImpl dao = this.dao;
        int limit = this.limit;
        Continuation continuation = (Continuation) arg;
        Objects.requireNonNull(dao);
        return ImpressionsDao.DefaultImpls.loadBatch(dao, limit, continuation);
    }

}
