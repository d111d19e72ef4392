package orderview;

import android.view.View;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The close button of the order screen's redeem view (DispatchingConsumer kind 2): the order id
 * and the redeemer are hidden and the "tap to collect" view shows again.
 */
public final class CloseClickListener implements Function1<View, Unit> {
    public final OrderActivity activity;

    public CloseClickListener(OrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public Unit invoke(View view) {
        activity.findCachedView(R.id.orderInfoView).setVisibility(View.GONE);
        activity.findCachedView(R.id.orderRedeemer).setVisibility(View.GONE);
        View tapToCollect = activity.findCachedView(R.id.tapToCollectView);
        tapToCollect.setAlpha(1.0F);
        tapToCollect.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
