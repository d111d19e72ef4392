package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** A binding of a layout whose root is its only view (a list section header, for one); kind tells the layouts apart. */
public final class MapLifecycleHolder {
    @NonNull
    public final View root;
    public final int kind;

    public MapLifecycleHolder(@NonNull View root, int kind) {
        this.root = root;
        this.kind = kind;
    }

    @NonNull
    public View getRoot() {
        return root;
    }
}
