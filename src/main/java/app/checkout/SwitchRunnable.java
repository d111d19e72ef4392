package app.checkout;

import kotlin.jvm.internal.Intrinsics;

import com.braze.Braze;

/**
 * One runnable class serves two targets, chosen by switchField: 0 expects an
 * EmbeddedCheckoutFragment, and any other value expects a Braze instance as the target.
 */
public final class SwitchRunnable implements Runnable {
    public final int switchField;
    public final Object target;
    public final boolean flag;

    @Override
    public final void run() {
        switch (switchField) {
            case 0:
                {
                    EmbeddedCheckoutFragment embeddedCheckoutFragment = (EmbeddedCheckoutFragment) this.target;
                    boolean z = this.flag;
                    EmbeddedCheckoutFragment.EmbeddedCheckoutFactory embeddedCheckoutFactory = EmbeddedCheckoutFragment.FACTORY;
                    Intrinsics.checkNotNullParameter(embeddedCheckoutFragment, "this$0");
                    // cancelled is set before the payment methods are loaded again, so the flag is
                    // already in place when that load runs.
                    embeddedCheckoutFragment.setCancelled(z);
                    embeddedCheckoutFragment.getViewModel().loadPaymentMethods();
                    return;
                }
            default:
                ((Braze) this.target).requestContentCardsRefresh(this.flag);
                return;
        }
    }

    /**
     * showLoading is stored as flag and used by both branches.
     */
    public SwitchRunnable(Object target, boolean showLoading, int switchField) {
        super();
        this.switchField = switchField;
        this.target = target;
        this.flag = showLoading;
    }
}
