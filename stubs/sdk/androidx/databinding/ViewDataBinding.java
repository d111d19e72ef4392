// Stand-in for the androidx.databinding library class of the same name (the data binding runtime is not served by any registry here).
package androidx.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the generated data bindings. The member names b, e, g and m are the ones the project's
 * bindings were written against: b executes the bindings, e tells whether any are pending, g
 * invalidates all of them and m requests a rebind.
 */
public abstract class ViewDataBinding {

    private final View root;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    /** Executes the pending bindings. */
    public abstract void b();

    /** Whether any binding is pending. */
    public abstract boolean e();

    /** Marks every binding as pending and requests a rebind. */
    public abstract void g();

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Requests a rebind; the stand-in executes the pending bindings at once. */
    protected void m() {
        if (e()) {
            b();
        }
    }

    /**
     * Collects the views of root's layout into an array of numBindings slots: slot 0 holds root, and
     * every view whose id viewsWithIds maps to a slot is put into that slot. includes is not used:
     * the project's layouts include no bound layouts.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
                                          Object includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        collect(root, bindings, viewsWithIds);
        return bindings;
    }

    private static void collect(View view, Object[] bindings, SparseIntArray viewsWithIds) {
        int id = view.getId();
        if (id != View.NO_ID && viewsWithIds != null) {
            int index = viewsWithIds.get(id, -1);
            if (index >= 0 && index < bindings.length && bindings[index] == null) {
                bindings[index] = view;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), bindings, viewsWithIds);
            }
        }
    }
}
