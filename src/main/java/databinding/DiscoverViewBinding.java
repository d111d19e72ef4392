/*
 * Inflates discover_view and binds its list, message bar, error view and progress bar, plus three
 * included sections. bind looks up every id through the shared find helper, which throws a
 * NullPointerException naming any absent id. The nested binders then search the panic and
 * verify-email includes for their own children, while the tooltip include is only wrapped.
 * Arguments are evaluated left to right, so the id reported is the first missing one in
 * constructor order.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.MessageBarView;

/**
 * Views of discover_view (the Discover tab), with its two included banners.
 */
public final class DiscoverViewBinding {
    public final ConstraintLayout root;
    public final RecyclerView bucketListRecyclerView;
    public final MessageBarView discoverMessageBar;
    /** The included generic_error_view. */
    public final View errorView;
    public final ProgressBar loadingProgressBar;
    public final PanicMessageViews panicMessageView;
    public final VerifyEmailViews verifyEmailView;
    public final RecommendationTooltipViews recommendationTooltip;

    private DiscoverViewBinding(ConstraintLayout root, RecyclerView bucketListRecyclerView,
            MessageBarView discoverMessageBar, View errorView, ProgressBar loadingProgressBar,
            PanicMessageViews panicMessageView, VerifyEmailViews verifyEmailView,
            RecommendationTooltipViews recommendationTooltip) {
        this.root = root;
        this.bucketListRecyclerView = bucketListRecyclerView;
        this.discoverMessageBar = discoverMessageBar;
        this.errorView = errorView;
        this.loadingProgressBar = loadingProgressBar;
        this.panicMessageView = panicMessageView;
        this.verifyEmailView = verifyEmailView;
        this.recommendationTooltip = recommendationTooltip;
    }

    /**
     * Returns the same ConstraintLayout held in the public root field.
     */
    public ConstraintLayout getRoot() {
        return root;
    }

    public static DiscoverViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.discover_view, parent, false);
        if (attachToParent) {
            // Requires a non-null parent when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * This method is public, so it can also bind a tree inflated elsewhere if that tree's root is
     * a ConstraintLayout; otherwise the root cast, evaluated first, throws before any lookup.
     */
    public static DiscoverViewBinding bind(View rootView) {
        return new DiscoverViewBinding((ConstraintLayout) rootView,
                find(rootView, R.id.bucketListRecyclerView),
                find(rootView, R.id.discoverMessageBar),
                find(rootView, R.id.errorView),
                find(rootView, R.id.loadingProgressBar),
                PanicMessageViews.bind(find(rootView, R.id.panicMessageView)),
                VerifyEmailViews.bind(find(rootView, R.id.verifyEmailView)),
                new RecommendationTooltipViews(find(rootView, R.id.recommendationTooltip)));
    }

    /**
     * T is inferred from the assignment or parameter type at each call, and the cast is unchecked,
     * so a view of the wrong class under an id surfaces as a ClassCastException at the call site
     * rather than here. It is package-private so the nested binders can reuse it.
     */
    static <T extends View> T find(View rootView, int id) {
        T view = ViewBindings.findChildViewById(rootView, id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(id)));
        }
        return view;
    }

    /** Views of discover_panic_message: the banner with the server's panic message. */
    public static final class PanicMessageViews {
        public final View root;
        public final LinearLayout panicBanner;
        public final TextView panicMessage;
        public final ImageView panicClose;

        private PanicMessageViews(View root, LinearLayout panicBanner, TextView panicMessage, ImageView panicClose) {
            this.root = root;
            this.panicBanner = panicBanner;
            this.panicMessage = panicMessage;
            this.panicClose = panicClose;
        }

        /**
         * The ids are searched under the panic include's root, not the whole screen, so the
         * banner, message and close icon must sit inside that include.
         */
        static PanicMessageViews bind(View rootView) {
            return new PanicMessageViews(rootView, find(rootView, R.id.panicBanner),
                    find(rootView, R.id.panicMessage), find(rootView, R.id.panicClose));
        }
    }

    /** Views of discover_verify_email: the banner asking the user to verify their e-mail. */
    public static final class VerifyEmailViews {
        public final View root;
        public final LinearLayout verifyEmailBanner;
        public final TextView title;
        public final ImageView continueIcon;
        public final ImageView attentionIcon;

        private VerifyEmailViews(View root, LinearLayout verifyEmailBanner, TextView title, ImageView continueIcon,
                ImageView attentionIcon) {
            this.root = root;
            this.verifyEmailBanner = verifyEmailBanner;
            this.title = title;
            this.continueIcon = continueIcon;
            this.attentionIcon = attentionIcon;
        }

        /**
         * Looks up the banner, title and both icons only inside the verify-email include, in that
         * order.
         */
        static VerifyEmailViews bind(View rootView) {
            return new VerifyEmailViews(rootView, find(rootView, R.id.verifyEmailBanner), find(rootView, R.id.title),
                    find(rootView, R.id.continueIcon), find(rootView, R.id.attentionIcon));
        }
    }

    /** The recommendation tooltip under the toolbar. */
    public static final class RecommendationTooltipViews {
        public final View root;

        /**
         * Holds the include root without looking up any of its children, so nothing inside the
         * tooltip is checked at bind time.
         */
        RecommendationTooltipViews(View root) {
            this.root = root;
        }
    }
}
