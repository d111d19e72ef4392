/*
 * Builds a holder for help_desk_answer from a freshly inflated layout that has no parent. bind
 * first finds the toolbar's view and wraps it with ToolbarBinding.bind, so the toolbar is reached
 * through its own nested binding rather than as a raw view. It then resolves the question and
 * answer texts, two buttons and a LinearLayout group, throwing a NullPointerException for the
 * first id it cannot find. The root is cast to LinearLayout only in the final constructor call.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

import app.toolbar.ToolbarBinding;

public final class HelpDeskAnswerBinding {
    public final LinearLayout root;
    public final ToolbarBinding toolbar;
    public final TextView tvQuestion;
    public final TextView tvAnswer;
    public final Button btnFollowOnInsta;
    public final LinearLayout layoutNeedHelp;
    public final Button btnPositive;

    private HelpDeskAnswerBinding(LinearLayout root, ToolbarBinding toolbar, TextView tvQuestion, TextView tvAnswer, Button btnFollowOnInsta, LinearLayout layoutNeedHelp, Button btnPositive) {
        this.root = root;
        this.toolbar = toolbar;
        this.tvQuestion = tvQuestion;
        this.tvAnswer = tvAnswer;
        this.btnFollowOnInsta = btnFollowOnInsta;
        this.layoutNeedHelp = layoutNeedHelp;
        this.btnPositive = btnPositive;
    }

    public static HelpDeskAnswerBinding inflate(LayoutInflater inflater) {
        // With a null parent and no attach flag, the root's XML layout_ attributes are not turned
        // into LayoutParams; the container that later adds this view decides its params.
        return bind(inflater.inflate(R.layout.help_desk_answer, null, false));
    }

    private static HelpDeskAnswerBinding bind(View rootView) {
        int id = R.id.toolbar;
        // Looked up as a plain View because it goes straight to ToolbarBinding.bind. The null
        // check runs first, so that call never receives null.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        ToolbarBinding toolbar = ToolbarBinding.bind(toolbarView);
        id = R.id.tvQuestion;
        TextView tvQuestion = ViewBindings.findChildViewById(rootView, id);
        if (tvQuestion == null) {
            throw missing(rootView, id);
        }
        id = R.id.tvAnswer;
        TextView tvAnswer = ViewBindings.findChildViewById(rootView, id);
        if (tvAnswer == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnFollowOnInsta;
        Button btnFollowOnInsta = ViewBindings.findChildViewById(rootView, id);
        if (btnFollowOnInsta == null) {
            throw missing(rootView, id);
        }
        id = R.id.layoutNeedHelp;
        LinearLayout layoutNeedHelp = ViewBindings.findChildViewById(rootView, id);
        if (layoutNeedHelp == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPositive;
        Button btnPositive = ViewBindings.findChildViewById(rootView, id);
        if (btnPositive == null) {
            throw missing(rootView, id);
        }
        return new HelpDeskAnswerBinding((LinearLayout) rootView, toolbar, tvQuestion, tvAnswer, btnFollowOnInsta, layoutNeedHelp, btnPositive);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
