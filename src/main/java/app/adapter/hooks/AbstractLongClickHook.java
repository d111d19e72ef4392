/*
 * Base for long-click hooks: onCreateView is fixed to return null and onUnbind to do nothing, so
 * subclasses only implement onLongClick, which also gets position, adapter and item.
 */
package app.adapter.hooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.AdapterItem;
import adapters.DelegateAdapter;

public abstract class AbstractLongClickHook<Item extends AdapterItem> implements ViewEventHook<Item> {
    @Override
    public final View onCreateView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final void onUnbind() {
    }

    public abstract boolean onLongClick(View view, int position, DelegateAdapter<Item> adapter, Item item);
}
