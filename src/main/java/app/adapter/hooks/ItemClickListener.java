/*
 * Callback for an item click, receiving the clicked view, its adapter, the item and its position.
 */
package app.adapter.hooks;

import android.view.View;

import items.AdapterItem;
import adapters.DelegateAdapter;

public interface ItemClickListener<Item extends AdapterItem> {
    void onItemClick(View view, DelegateAdapter adapter, AdapterItem item, int position);
}
