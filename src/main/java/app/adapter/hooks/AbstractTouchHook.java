/*
 * Base for touch hooks: the final onCreateView always returns null and the final onUnbind does
 * nothing, leaving subclasses to implement onTouch with the view, motion event, position, adapter
 * and item.
 */
package app.adapter.hooks;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import items.AdapterItem;
import adapters.DelegateAdapter;

public abstract class AbstractTouchHook<Item extends AdapterItem> implements ViewEventHook<Item> {
    @Override
    public final View onCreateView(RecyclerView.ViewHolder viewHolder) {
        return null;
    }

    @Override
    public final void onUnbind() {
    }

    public abstract boolean onTouch(View view, MotionEvent motionEvent, int position, DelegateAdapter<Item> adapter, Item item);
}
