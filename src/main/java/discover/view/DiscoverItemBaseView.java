package discover.view;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import model.DiscoverItem;

/**
 * Base of the cards in the discover carousels (an item card, the "see more" card). Subclasses
 * inflate their layout, set {@link #itemContainer} and call {@link #initViews()}, which makes a tap
 * on the container run {@link #itemOnClickListener}; a tap on a card's heart runs
 * {@link #favoriteOnClickLister}. Both are set by the adapter that shows the card.
 */
public abstract class DiscoverItemBaseView extends FrameLayout {

    private DiscoverItem item;

    /** The card's tappable container; null until the subclass sets it. */
    public View itemContainer;

    /** Runs when the card is tapped. */
    public Function0<Unit> itemOnClickListener;

    /** Runs when the card's favourite icon is tapped. */
    public Function0<Unit> favoriteOnClickLister;

    public DiscoverItemBaseView(Context context) {
        super(context);
    }

    /** Routes taps on {@link #itemContainer} to {@link #itemOnClickListener}. */
    public void initViews() {
        if (itemContainer != null) {
            itemContainer.setOnClickListener(view -> {
                if (itemOnClickListener != null) {
                    itemOnClickListener.invoke();
                }
            });
        }
    }

    public void setItem(DiscoverItem item) {
        this.item = item;
    }

    public DiscoverItem getItem() {
        return item;
    }
}
