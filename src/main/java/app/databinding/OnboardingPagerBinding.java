/*
 * Inflates onboarding_pager and collects its ViewPager2, TabLayout and four navigation buttons
 * (back, skip, next, got it) under a LinearLayout root. Only inflate is public, so callers always
 * get a freshly inflated hierarchy. inflate builds the root unattached, adds it to parent on
 * request, and hands it to the private bind, which checks each child in turn.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

/** The onboarding pages after login (app.listeners3.OnboardingFragment), layout onboarding_pager. */
public final class OnboardingPagerBinding {
    public final LinearLayout root;
    public final ViewPager2 onboardingViewPager;
    public final TabLayout onboardingTabLayout;
    public final Button btnBack;
    public final Button btnSkip;
    public final Button btnNext;
    public final Button btnGotIt;

    private OnboardingPagerBinding(LinearLayout root, ViewPager2 onboardingViewPager, TabLayout onboardingTabLayout,
            Button btnBack, Button btnSkip, Button btnNext, Button btnGotIt) {
        this.root = root;
        this.onboardingViewPager = onboardingViewPager;
        this.onboardingTabLayout = onboardingTabLayout;
        this.btnBack = btnBack;
        this.btnSkip = btnSkip;
        this.btnNext = btnNext;
        this.btnGotIt = btnGotIt;
    }

    public static OnboardingPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // parent is used to resolve the root's layout attributes, while attaching is left to the
        // next step. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.onboarding_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private static OnboardingPagerBinding bind(View rootView) {
        // Each lookup reassigns id before searching. If, say, btnSkip is absent, the exception
        // names btnSkip, and btnNext and btnGotIt are never searched.
        int id = R.id.onboardingViewPager;
        ViewPager2 onboardingViewPager = ViewBindings.findChildViewById(rootView, id);
        if (onboardingViewPager == null) {
            throw missing(rootView, id);
        }
        id = R.id.onboardingTabLayout;
        TabLayout onboardingTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (onboardingTabLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnBack;
        Button btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnSkip;
        Button btnSkip = ViewBindings.findChildViewById(rootView, id);
        if (btnSkip == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNext;
        Button btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnGotIt;
        Button btnGotIt = ViewBindings.findChildViewById(rootView, id);
        if (btnGotIt == null) {
            throw missing(rootView, id);
        }
        // All six children have been found by this point, and the root must be a LinearLayout for
        // the cast to succeed.
        return new OnboardingPagerBinding((LinearLayout) rootView, onboardingViewPager, onboardingTabLayout, btnBack,
                btnSkip, btnNext, btnGotIt);
    }

    static NullPointerException missing(View rootView, int id) {
        // The resource name in package:type/entry form makes the failing ID readable in the crash
        // message.
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
