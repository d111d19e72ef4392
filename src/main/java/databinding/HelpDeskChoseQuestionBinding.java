/*
 * Inflates help_desk_chose_question without a parent, then binds its toolbar, wrapped by
 * ToolbarBinding.bind, and its RecyclerView. A missing id throws a NullPointerException that names
 * it, and the root must be a LinearLayout.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class HelpDeskChoseQuestionBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final RecyclerView rvQuestions;

    private HelpDeskChoseQuestionBinding(LinearLayout root, ToolbarBinding toolbar, RecyclerView rvQuestions) {
        this.root = root;
        this.toolbar = toolbar;
        this.rvQuestions = rvQuestions;
    }

    public static HelpDeskChoseQuestionBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.help_desk_chose_question, null, false));
    }

    private static HelpDeskChoseQuestionBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The toolbar is checked for null before ToolbarBinding.bind sees it. If the toolbar is
        // absent, the RecyclerView is never looked up.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.rvQuestions;
        RecyclerView rvQuestions = ViewBindings.findChildViewById(rootView, id);
        if (rvQuestions == null) {
            throw missing(rootView, id);
        }
        return new HelpDeskChoseQuestionBinding((LinearLayout) rootView, toolbar, rvQuestions);
    }

    /**
     * Returned rather than thrown, so the caller's throw ends the branch. The text joins a fixed
     * prefix to the id's full resource name.
     */
    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
