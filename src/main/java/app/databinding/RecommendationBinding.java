/*
 * Inflates recommendation and gathers, under a LinearLayout root, its toolbar, clear button,
 * on/off switch and off-state text. It also gathers the content containers for categories, diet
 * preferences and collection times, plus a positive button. The toolbar is bound through the
 * nested Toolbar class, which looks up a back button and a title inside the toolbar view. Only
 * inflate is public, and bind checks each ID in order, throwing on the first one that is missing.
 * The outer and nested lookups both use the shared missing helper.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;

public final class RecommendationBinding {
    public final LinearLayout root;
    /**
     * This is the nested binding over the view under R.id.toolbar, not a platform toolbar widget.
     */
    public final Toolbar toolbar;
    public final TextView clearButton;
    public final SwitchCompat recommendationSwitch;
    public final TextView recommendationOffContent;
    public final LinearLayout content;
    public final LinearLayout categoryContent;
    /**
     * The two diet-preference containers and three collection-time containers are bound as
     * separate fields, and their contents are not touched here.
     */
    public final LinearLayout dietPreferenceContent1;
    public final LinearLayout dietPreferenceContent2;
    public final LinearLayout collectionTimeContent1;
    public final LinearLayout collectionTimeContent2;
    public final LinearLayout collectionTimeContent3;
    public final Button btnPositive;

    private RecommendationBinding(LinearLayout root, Toolbar toolbar, TextView clearButton, SwitchCompat recommendationSwitch, TextView recommendationOffContent, LinearLayout content, LinearLayout categoryContent, LinearLayout dietPreferenceContent1, LinearLayout dietPreferenceContent2, LinearLayout collectionTimeContent1, LinearLayout collectionTimeContent2, LinearLayout collectionTimeContent3, Button btnPositive) {
        this.root = root;
        this.toolbar = toolbar;
        this.clearButton = clearButton;
        this.recommendationSwitch = recommendationSwitch;
        this.recommendationOffContent = recommendationOffContent;
        this.content = content;
        this.categoryContent = categoryContent;
        this.dietPreferenceContent1 = dietPreferenceContent1;
        this.dietPreferenceContent2 = dietPreferenceContent2;
        this.collectionTimeContent1 = collectionTimeContent1;
        this.collectionTimeContent2 = collectionTimeContent2;
        this.collectionTimeContent3 = collectionTimeContent3;
        this.btnPositive = btnPositive;
    }

    public static RecommendationBinding inflate(LayoutInflater inflater) {
        // The root is inflated with no parent and is never attached, so the caller must add root
        // to a container. Layout attributes on the root take effect only at that point.
        return bind(inflater.inflate(R.layout.recommendation, null, false));
    }

    private static RecommendationBinding bind(View rootView) {
        int id = R.id.toolbar;
        // The toolbar view is checked by ID first, so a missing toolbar is reported under
        // R.id.toolbar rather than under one of its children.
        View toolbarView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarView == null) {
            throw missing(rootView, id);
        }
        // Toolbar.bind searches only inside toolbarView, so ivBack and tvTitle must be descendants
        // of it. A failure there throws before clearButton is searched.
        Toolbar toolbar = Toolbar.bind(toolbarView);
        id = R.id.clearButton;
        // From here on, each lookup searches the whole root tree and reuses id, so the exception
        // names whichever ID was being sought.
        TextView clearButton = ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            throw missing(rootView, id);
        }
        id = R.id.recommendationSwitch;
        SwitchCompat recommendationSwitch = ViewBindings.findChildViewById(rootView, id);
        if (recommendationSwitch == null) {
            throw missing(rootView, id);
        }
        id = R.id.recommendationOffContent;
        TextView recommendationOffContent = ViewBindings.findChildViewById(rootView, id);
        if (recommendationOffContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.content;
        LinearLayout content = ViewBindings.findChildViewById(rootView, id);
        if (content == null) {
            throw missing(rootView, id);
        }
        id = R.id.categoryContent;
        LinearLayout categoryContent = ViewBindings.findChildViewById(rootView, id);
        if (categoryContent == null) {
            throw missing(rootView, id);
        }
        id = R.id.dietPreferenceContent1;
        LinearLayout dietPreferenceContent1 = ViewBindings.findChildViewById(rootView, id);
        if (dietPreferenceContent1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.dietPreferenceContent2;
        LinearLayout dietPreferenceContent2 = ViewBindings.findChildViewById(rootView, id);
        if (dietPreferenceContent2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectionTimeContent1;
        LinearLayout collectionTimeContent1 = ViewBindings.findChildViewById(rootView, id);
        if (collectionTimeContent1 == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectionTimeContent2;
        LinearLayout collectionTimeContent2 = ViewBindings.findChildViewById(rootView, id);
        if (collectionTimeContent2 == null) {
            throw missing(rootView, id);
        }
        id = R.id.collectionTimeContent3;
        LinearLayout collectionTimeContent3 = ViewBindings.findChildViewById(rootView, id);
        if (collectionTimeContent3 == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnPositive;
        Button btnPositive = ViewBindings.findChildViewById(rootView, id);
        if (btnPositive == null) {
            throw missing(rootView, id);
        }
        // All twelve child references are non-null at this point, and the cast needs a
        // LinearLayout root.
        return new RecommendationBinding((LinearLayout) rootView, toolbar, clearButton, recommendationSwitch, recommendationOffContent, content, categoryContent, dietPreferenceContent1, dietPreferenceContent2, collectionTimeContent1, collectionTimeContent2, collectionTimeContent3, btnPositive);
    }

    public static final class Toolbar {
        public final LinearLayout root;
        public final ImageButton ivBack;
        public final TextView tvTitle;

        private Toolbar(LinearLayout root, ImageButton ivBack, TextView tvTitle) {
            this.root = root;
            this.ivBack = ivBack;
            this.tvTitle = tvTitle;
        }

        /**
         * The view passed in becomes the nested root and is cast to LinearLayout, so the toolbar's
         * own top view must be one.
         */
        static Toolbar bind(View rootView) {
            int id = R.id.ivBack;
            ImageButton ivBack = ViewBindings.findChildViewById(rootView, id);
            if (ivBack == null) {
                // missing is the outer class's static helper, which the static nested class can
                // call without qualification.
                throw missing(rootView, id);
            }
            id = R.id.tvTitle;
            TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                throw missing(rootView, id);
            }
            return new Toolbar((LinearLayout) rootView, ivBack, tvTitle);
        }
    }

    static NullPointerException missing(View rootView, int id) {
        // concat on the literal appends the resource name, so the message is the prefix followed
        // by package:id/name for the ID that failed.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
