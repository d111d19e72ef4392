package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselBaseBinding extends ViewDataBinding {

    public static final int layoutId;

    public final RecyclerView carouselList;
    public final LinearLayout layoutDots;

    static {
        layoutId = 0;
    }

    public CarouselBaseBinding(Object obj, View view, RecyclerView recyclerView, LinearLayout linearLayout) {
        // The 0 is the observable local field count, matching a subclass that never handles field
        // changes.
        super(obj, view, 0);
        this.carouselList = recyclerView;
        this.layoutDots = linearLayout;
    }
}
