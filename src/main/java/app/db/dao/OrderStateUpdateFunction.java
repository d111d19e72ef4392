/*
 * Packages an order state change as a Function1 that receives a continuation. invoke forwards the
 * DAO, receiptId, state and a needsSync flag to the interface default updateState.
 */
package app.db.dao;

import com.app.tgtg.model.remote.order.OrderState;

import java.util.Objects;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class OrderStateUpdateFunction implements Function1 {
    public final String receiptId;
    public final boolean needsSync;
    public final OrderState state;
    public final OrderDaoImpl dao;

    public OrderStateUpdateFunction(OrderDaoImpl dao, String receiptId, OrderState state) {
        this.dao = dao;
        this.receiptId = receiptId;
        this.state = state;
        // Fixed at false, so every update made through this class passes needsSync as false.
        this.needsSync = false;
    }

    @Override
    public final Object invoke(Object arg) {
        OrderDaoImpl dao = this.dao;
        String receiptId = this.receiptId;
        OrderState state = this.state;
        boolean needsSync = this.needsSync;
        Continuation continuation = (Continuation) arg;
        Objects.requireNonNull(dao);
        return OrderDao.DefaultImpls.updateState(dao, receiptId, state, needsSync, continuation);
    }

}
