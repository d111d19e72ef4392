/*
 * Runnable that moves a carousel one page on from a captured position, smoothly scrolling its list
 * and updating the page dots together; any exception during the move is swallowed.
 */
package app.discover;

import kotlin.jvm.internal.Intrinsics;

public final class AutoAdvanceTask implements Runnable {
    public final DiscoverCarouselView host;
    public final int position;

    public AutoAdvanceTask(int i, DiscoverCarouselView discoverCarouselView) {
        this.position = i;
        this.host = discoverCarouselView;
    }

    @Override
    public final void run() {
        int i = this.position;
        DiscoverCarouselView this$0 = this.host;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        try {
            // With 3 items, position 0 or 1 advances to the next index, position 2 wraps to 0, and
            // a stale position such as 4 does nothing.
            int i2 = i + 1;
            if (i2 < this$0.getAdapter().getItems().size()) {
                this$0.binding.carouselList.smoothScrollToPosition(i2);
                this$0.showDots(i2);
            } else if (i == this$0.getAdapter().getItems().size() - 1) {
                // Wrap around to the first page after the last one
                this$0.binding.carouselList.smoothScrollToPosition(0);
                this$0.showDots(0);
            }
        } catch (Exception unused) {
        }
    }
}
