package app.adapter.hooks;

import androidx.recyclerview.widget.RecyclerView;

import com.app.tgtg.R;

import items.AdapterItem;
import adapters.DelegateAdapter;

import java.util.List;

public final class HookBinder {
    /**
     * Binds only when the item view carries its owning DelegateAdapter tag; otherwise nothing is
     * bound or tagged.
     */
    public final void bindView(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // The owning adapter is stored as a tag on the item view
        Object tag = holder.itemView.getTag(R.id.fastadapter_item_adapter);
        if (tag instanceof DelegateAdapter) {
            AdapterItem item = (AdapterItem) ((DelegateAdapter) tag).getItem(position);
            // A null item is skipped with no bind, no onBound call and no tag.
            if (item != null) {
                item.bindView(holder, payloads);
                if (holder instanceof DelegateAdapter.BoundAwareHolder) {
                    ((DelegateAdapter.BoundAwareHolder) holder).onBound();
                }
                // Tagged after binding, so lookups on this view find the item just bound.
                holder.itemView.setTag(R.id.fastadapter_item, item);
            }
        }
    }
}
