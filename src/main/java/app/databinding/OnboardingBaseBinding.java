/*
 * Binds the onboarding pager screen from R.layout.manufacturer_about_view. inflate inflates the
 * layout with no parent and hands the view to bind. bind finds a TabLayout, a ViewPager2, three
 * AppCompatButtons and an AppCompatImageView by id, in that order. The first missing id ends
 * binding with a NullPointerException from missing. Once all are found, the root is cast to
 * LinearLayout and stored with the six views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.app.tgtg.R;
import com.google.android.material.tabs.TabLayout;

public final class OnboardingBaseBinding {

    /**
     * A blank final, assigned 0 once in the static block.
     */
    public static final int layoutId;

    public final LinearLayout root;

    public final TabLayout aboutTabLayout;
    public final ViewPager2 aboutViewPager;
    public final AppCompatButton btnBack;
    public final AppCompatButton btnGotIt;
    public final AppCompatButton btnNext;
    public final AppCompatImageView ivSkip;

    static {
        layoutId = 0;
    }

    /**
     * btnBack, btnGotIt and btnNext share a type, so argument order alone decides which field each
     * button lands in.
     */
    public OnboardingBaseBinding(LinearLayout root, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        this.root = root;
        this.aboutTabLayout = tabLayout;
        this.aboutViewPager = viewPager2;
        this.btnBack = appCompatButton;
        this.btnGotIt = appCompatButton2;
        this.btnNext = appCompatButton3;
        this.ivSkip = appCompatImageView;
    }

    public static OnboardingBaseBinding inflate(LayoutInflater inflater) {
        // The null parent leaves the view unattached and without parent layout params, so the
        // caller must add it to a hierarchy.
        return bind(inflater.inflate(R.layout.manufacturer_about_view, null, false));
    }

    /**
     * Private, reachable through inflate. id is reset before each lookup so the exception names
     * the view that was missing.
     */
    private static OnboardingBaseBinding bind(View rootView) {
        int id = R.id.aboutTabLayout;
        TabLayout aboutTabLayout = ViewBindings.findChildViewById(rootView, id);
        if (aboutTabLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.aboutViewPager;
        ViewPager2 aboutViewPager = ViewBindings.findChildViewById(rootView, id);
        if (aboutViewPager == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnBack;
        // The three buttons must be AppCompatButton or a subclass. A plain Button with one of
        // these ids fails the cast.
        AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
        if (btnBack == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnGotIt;
        AppCompatButton btnGotIt = ViewBindings.findChildViewById(rootView, id);
        if (btnGotIt == null) {
            throw missing(rootView, id);
        }
        id = R.id.btnNext;
        AppCompatButton btnNext = ViewBindings.findChildViewById(rootView, id);
        if (btnNext == null) {
            throw missing(rootView, id);
        }
        id = R.id.ivSkip;
        AppCompatImageView ivSkip = ViewBindings.findChildViewById(rootView, id);
        if (ivSkip == null) {
            throw missing(rootView, id);
        }
        // The LinearLayout cast of the root runs last, after all six lookups have succeeded.
        return new OnboardingBaseBinding((LinearLayout) rootView, aboutTabLayout, aboutViewPager, btnBack, btnGotIt, btnNext, ivSkip);
    }

    private static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
