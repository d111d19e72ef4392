/*
 * Abstract data-binding base for the carousel row, holding its RecyclerView list and the
 * LinearLayout of dots. inflate builds the concrete CarouselBinding from
 * R.layout.discover_carousel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.app.tgtg.R;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CarouselBaseBinding extends ViewDataBinding {

    public static final int layoutId;

    public final RecyclerView carouselList;
    public final LinearLayout layoutDots;

    static {
        layoutId = 0;
    }

    public CarouselBaseBinding(Object obj, View view, RecyclerView recyclerView, LinearLayout linearLayout) {
        // The final 0 given to ViewDataBinding is the count of local observable fields, so this
        // binding observes none.
        super(obj, view, 0);
        this.carouselList = recyclerView;
        this.layoutDots = linearLayout;
    }

    /** Inflates the row's layout and binds it; attached to root when attachToRoot is set. */
    public static CarouselBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Inflating with false still lets root supply layout params. root must be non-null when
        // attachToRoot is true, or addView throws.
        View view = inflater.inflate(R.layout.discover_carousel, root, false);
        if (attachToRoot) {
            root.addView(view);
        }
        return new CarouselBinding(null, view);
    }
}
