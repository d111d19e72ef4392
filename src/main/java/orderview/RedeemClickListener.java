package orderview;

import android.view.View;
import android.widget.TextView;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The big order id of the redeem view (DispatchingConsumer kind 2), which shows only the last four
 * characters: a tap shows the whole id, the next tap the short form again.
 */
public final class RedeemClickListener implements Function1<View, Unit> {
    public final String orderId;
    public final OrderActivity activity;

    public RedeemClickListener(String orderId, OrderActivity activity) {
        this.orderId = orderId;
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        TextView orderIdView = (TextView) activity.findCachedView(R.id.bigOrderIdRedeem);
        String shortId = orderId.length() > 4 ? orderId.substring(orderId.length() - 4) : orderId;
        boolean showsFullId = orderId.contentEquals(orderIdView.getText());
        orderIdView.setText(showsFullId ? shortId : orderId);
        return Unit.INSTANCE;
    }
}
