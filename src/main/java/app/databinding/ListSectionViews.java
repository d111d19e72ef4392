/*
 * Plain holder for a RecyclerView and two TextViews. The constructor stores them as given, with no
 * lookup or null check, so the caller must supply real views.
 */
package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ListSectionViews {
    public final RecyclerView recyclerView;
    public final TextView titleView;
    public final TextView subtitleView;

    public ListSectionViews(RecyclerView recyclerView, TextView textView, TextView textView2) {
        this.recyclerView = recyclerView;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
