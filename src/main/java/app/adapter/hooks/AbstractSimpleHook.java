/*
 * Hook base with onCreateView fixed to null and onUnbind fixed empty; subclasses implement only
 * onSimpleClick, which takes no arguments.
 */
package app.adapter.hooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.AdapterItem;

public abstract class AbstractSimpleHook<Item extends AdapterItem> implements ViewEventHook<Item> {
    @Override
    public final View onCreateView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final void onUnbind() {
    }

    public abstract void onSimpleClick();
}
