/*
 * Base for click hooks: onCreateView returns null but, unlike the sibling hook bases, is not
 * final; onUnbind is a fixed no-op and subclasses implement onClick.
 */
package app.adapter.hooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.AdapterItem;
import adapters.DelegateAdapter;

public abstract class AbstractClickHook<Item extends AdapterItem> implements ViewEventHook<Item> {
    @Override
    public View onCreateView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final void onUnbind() {
    }

    public abstract void onClick(View view, int position, DelegateAdapter<Item> adapter, Item item);
}
