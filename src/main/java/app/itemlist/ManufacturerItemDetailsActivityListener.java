/*
 * Injects the manufacturer item details activity the first time its context becomes available,
 * using the owner's injected flag to ignore repeat callbacks.
 */
package app.itemlist;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.app.tgtg.activities.main.fragments.manufacturers.ManufacturerItemDetailsActivity;

public final class ManufacturerItemDetailsActivityListener implements OnContextAvailableListener {
    public final ManufacturerItemDetailsActivityBase owner;

    @Override // androidx.activity.contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        ManufacturerItemDetailsActivityBase owner = this.owner;
        if (owner.injected) {
            return;
        }
        // The flag is set before injecting, so a callback that re-enters during injection also
        // returns early.
        owner.injected = true;
        ManufacturerItemDetailsEntryPoint entryPoint = (ManufacturerItemDetailsEntryPoint) owner.generatedComponent();
        ManufacturerItemDetailsActivity activity = (ManufacturerItemDetailsActivity) owner;
        entryPoint.injectManufacturerItemDetailsActivity();
    }

    public ManufacturerItemDetailsActivityListener(ManufacturerItemDetailsActivityBase owner) {
        this.owner = owner;
    }
}
