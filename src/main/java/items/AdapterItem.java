package items;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One row of an ItemsAdapter: binds itself to the view holder of its row.
 */
public interface AdapterItem<Item, VH extends RecyclerView.ViewHolder> {
    void bindView(VH holder, List<Object> payloads);
}
