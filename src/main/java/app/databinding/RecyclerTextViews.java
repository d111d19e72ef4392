package app.databinding;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerTextViews {
    public final RecyclerView recyclerView;
    public final TextView textView;

    /**
     * Both references are stored exactly as given, with no null checks.
     */
    public RecyclerTextViews(RecyclerView recyclerView, TextView textView) {
        this.recyclerView = recyclerView;
        this.textView = textView;
    }
}
