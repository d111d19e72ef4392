/*
 * RecyclerView adapter for the discover screen, whose rows are DiscoverRow objects held in items.
 * getItemViewType returns each row's layout file, and onCreateViewHolder maps that layout id to a
 * row view, wiring in the shared view pool, click consumers and self-removal tasks.
 * onBindViewHolder then hands the row at a position to that view. Rows are removed from outside,
 * as DiscoverActionTask does, by editing items and notifying the adapter.
 */
package app.discover;

import actions.CarouselRemovalTask;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import callbacks.RecommendationRemovalTask;

import discover.view.DiscoverItemBaseView;
import discover.view.TopPicksAdapter;
import cards.StoreCardAdapter;

import com.app.tgtg.R;
import com.app.tgtg.model.remote.discover.response.DiscoverBucket;
import com.app.tgtg.model.remote.item.StoreInformation;

import callback.ResultCallback;

import functions.BiConsumer;

import java.util.ArrayList;

import locationpicker.PreferencesRemovalTask;

import model.DiscoverItem;

import app.discover.rows.DiscoverRow;

import scrolling.BucketScrollListener;

public final class DiscoverAdapter extends RecyclerView.Adapter {
    /**
     * The consumer fields are read only when a holder is created, so they must be set before the
     * list creates its holders; holders made earlier keep whatever values were set at that time,
     * possibly null.
     */
    public BiConsumer<StoreInformation, StoreCardAdapter> storeInfoConsumer;
    public ResultCallback<DiscoverItem> favoriteClickConsumer;
    public ResultCallback<TopPicksAdapter> favoriteAdapterConsumer;
    public kotlin.jvm.functions.Function2<String, Integer, kotlin.Unit> bucketPositionConsumer;
    /**
     * Raw list expected to hold only DiscoverRow objects; any other element throws
     * ClassCastException in binding, view-type lookup or indexOfBucket.
     */
    public final ArrayList items = new ArrayList<>();
    /**
     * Passed to every BucketRowView, TopPicksView and BucketViewHolder created here, so those
     * views share one pool of recycled child holders.
     */
    public final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
    public BiConsumer<DiscoverItemBaseView, TopPicksAdapter> storeBuckets;

    /**
     * Returns the index of the first row whose runtime class equals bucket's class, or -1 when
     * none does; row contents are not compared, and a null bucket throws.
     */
    public final int indexOfBucket(DiscoverRow bucket) {
        for (int i = 0; i < this.items.size(); i++) {
            if (((DiscoverRow) this.items.get(i)).getClass().equals(bucket.getClass())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DiscoverViewHolder discoverViewHolder = (DiscoverViewHolder) holder;
        DiscoverRow bucket = (DiscoverRow) this.items.get(position);
        discoverViewHolder.view.setDiscoverRow(bucket);
        DiscoverRowView discoverRowView = discoverViewHolder.view;
        if (discoverRowView instanceof BucketViewHolder) {
            ((BucketViewHolder) discoverRowView).setVerticalPosition(position);
        } else if (discoverRowView instanceof TopPicksView) {
            ((TopPicksView) discoverRowView).setVerticalPosition(position);
        }
        // Holders showing a DiscoverBucket with display type RECOMMENDATIONS are marked not
        // recyclable; getDisplayType must be non-null here or equals throws.
        if ((bucket instanceof DiscoverBucket) && ((DiscoverBucket) bucket).getDisplayType().equals("RECOMMENDATIONS")) {
            discoverViewHolder.setIsRecyclable(false);
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        DiscoverRowView discoverRowView;
        switch (viewType) {
            case R.layout.discover_almost_sold_out_view:
                discoverRowView = new AlmostSoldOutView(parent.getContext());
                break;
            case R.layout.discover_location_card:
                discoverRowView = new LocationCardView(parent.getContext());
                break;
            case R.layout.discover_supermarket_bucket_view:
                // BucketRowView gets storeInfoConsumer, while TopPicksView and the default
                // BucketViewHolder get storeBuckets plus both favorite consumers.
                final BucketRowView bucketRowView = new BucketRowView(parent.getContext());
                bucketRowView.setViewPool(this.recycledViewPool);
                bucketRowView.setItemConsumer(this.storeInfoConsumer);
                discoverRowView = bucketRowView;
                break;
            case R.layout.discover_top_magic_bag_view:
                final TopPicksView topPicksView = new TopPicksView(parent.getContext());
                topPicksView.setScrollListener(new BucketScrollListener(this, 4));
                topPicksView.setViewPool(this.recycledViewPool);
                topPicksView.setItemConsumer(this.storeBuckets);
                topPicksView.setFavoriteClickConsumer(this.favoriteClickConsumer);
                topPicksView.setFavoriteAdapterConsumer(this.favoriteAdapterConsumer);
                discoverRowView = topPicksView;
                break;
            default:
                switch (viewType) {
                    case R.layout.discover_carousel:
                        final DiscoverCarouselView discoverCarouselView = new DiscoverCarouselView(parent.getContext());
                        // Self-removing views get a removal task holding this adapter and the view
                        // itself.
                        discoverCarouselView.setSelfRemovalRunnable(new CarouselRemovalTask(this, discoverCarouselView, 1));
                        discoverRowView = discoverCarouselView;
                        break;
                    case R.layout.discover_donation_view:
                        discoverRowView = new DonationView(parent.getContext());
                        break;
                    default:
                        switch (viewType) {
                            case R.layout.discover_no_recommendation:
                                final NoRecommendationView noRecommendationView = new NoRecommendationView(parent.getContext());
                                noRecommendationView.setSelfRemovalRunnable(new RecommendationRemovalTask(this, noRecommendationView, 3));
                                discoverRowView = noRecommendationView;
                                break;
                            case R.layout.discover_not_live_here_view:
                                discoverRowView = new NotLiveHereView(parent.getContext());
                                break;
                            case R.layout.discover_nothing_within_distance_view:
                                discoverRowView = new NothingWithinDistanceView(parent.getContext());
                                break;
                            case R.layout.discover_rating:
                                final OrderRowView orderRowView = new OrderRowView(parent.getContext());
                                // Kind 0 makes the task remove this row from items and record its
                                // order id as dismissed when it runs.
                                orderRowView.setSelfRemovalRunnable(new DiscoverActionTask(this, orderRowView, 0));
                                discoverRowView = orderRowView;
                                break;
                            case R.layout.discover_recommendation_preferences:
                                final DiscoverRecommendationsView discoverRecommendationsView = new DiscoverRecommendationsView(parent.getContext());
                                discoverRecommendationsView.setSelfRemovalRunnable(new PreferencesRemovalTask(this, discoverRecommendationsView, 1));
                                discoverRowView = discoverRecommendationsView;
                                break;
                            case R.layout.discover_search_card:
                                discoverRowView = new DiscoverSearchCardView(parent.getContext());
                                break;
                            default:
                                final BucketViewHolder bucketViewHolder = new BucketViewHolder(parent.getContext());
                                bucketViewHolder.setScrollListener(new BucketScrollListener(this, 8));
                                bucketViewHolder.setViewPool(this.recycledViewPool);
                                bucketViewHolder.setItemConsumer(this.storeBuckets);
                                bucketViewHolder.setFavoriteClickConsumer(this.favoriteClickConsumer);
                                bucketViewHolder.setFavoriteAdapterConsumer(this.favoriteAdapterConsumer);
                                discoverRowView = bucketViewHolder;
                                break;
                        }
                        break;
                }
                break;
        }
        // Each holder wraps the row view directly, so the row view is also the holder's itemView.
        return new DiscoverViewHolder(discoverRowView);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Because the layout file doubles as the view type, rows with the same layout share
        // holders.
        return ((DiscoverRow) this.items.get(position)).getLayoutFile();
    }

    /**
     * Holder exposing its row view as a DiscoverRowView, so binding can call setDiscoverRow
     * without casting itemView.
     */
    public final class DiscoverViewHolder extends RecyclerView.ViewHolder {
        public DiscoverRowView view;

        public DiscoverViewHolder(DiscoverRowView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
}
