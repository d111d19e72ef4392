package orderview;

import android.view.View;
import android.view.ViewTreeObserver;

import com.app.tgtg.R;
import com.app.tgtg.activities.orderview.OrderActivity;
import com.app.tgtg.activities.orderview.OrderRedeemer;

/**
 * Runs once the revealed redeemer is laid out (DispatchingConsumer kind 2): the bottom sheet's
 * peek height grows to the sheet's new height, and the order list's bottom padding follows, so
 * the order id and the redeemer cover no list content.
 */
public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OrderRedeemer redeemer;
    public final OrderActivity activity;

    public LayoutListener(OrderRedeemer redeemer, OrderActivity activity) {
        this.redeemer = redeemer;
        this.activity = activity;
    }

    @Override
    public void onGlobalLayout() {
        redeemer.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        View sheet = activity.findCachedView(R.id.orderBottomSheet);
        int oldHeight = activity.getBottomSheetBehavior().getPeekHeight();
        int newHeight = sheet.getHeight();
        activity.getBottomSheetBehavior().setPeekHeight(newHeight);
        activity.animateSheetHeight(oldHeight, newHeight);
    }
}
