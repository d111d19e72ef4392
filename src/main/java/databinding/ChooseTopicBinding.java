/*
 * Inflates the choose_topic layout without a parent and binds a toolbar plus three LinearLayout
 * rows, all of them required. bind finds the toolbar container first and hands its children to
 * ToolbarBinding.bind. It then looks up the rows in order, throwing a NullPointerException that
 * names the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class ChooseTopicBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final LinearLayout myOrderLayout;
    public final LinearLayout somethingElseLayout;
    public final LinearLayout layoutJoin;

    private ChooseTopicBinding(LinearLayout root, ToolbarBinding toolbar, LinearLayout myOrderLayout, LinearLayout somethingElseLayout, LinearLayout layoutJoin) {
        this.root = root;
        this.toolbar = toolbar;
        this.myOrderLayout = myOrderLayout;
        this.somethingElseLayout = somethingElseLayout;
        this.layoutJoin = layoutJoin;
    }

    public static ChooseTopicBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.choose_topic, null, false));
    }

    private static ChooseTopicBinding bind(View rootView) {
        int id = R.id.toolbar;
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // ToolbarBinding resolves the toolbar's own children within this container only; any
        // failure there surfaces before the rows are looked up.
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.myOrderLayout;
        LinearLayout myOrderLayout = ViewBindings.findChildViewById(rootView, id);
        if (myOrderLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.somethingElseLayout;
        LinearLayout somethingElseLayout = ViewBindings.findChildViewById(rootView, id);
        if (somethingElseLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutJoin;
        LinearLayout layoutJoin = ViewBindings.findChildViewById(rootView, id);
        if (layoutJoin == null) {
            throw missing(rootView, id);
        }
        // The returned binding holds the view instances the inflater created; the root must be a
        // LinearLayout for the cast to succeed.
        return new ChooseTopicBinding((LinearLayout) rootView, toolbar, myOrderLayout, somethingElseLayout, layoutJoin);
    }

    /**
     * Returns the exception rather than throwing it, so callers can write throw missing(...).
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
