/*
 * Contract for the four abstract hook bases: create a view for a holder, and unbind.
 */
package app.adapter.hooks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.AdapterItem;

public interface ViewEventHook<Item extends AdapterItem> {
    View onCreateView(RecyclerView.ViewHolder viewHolder);

    void onUnbind();
}
