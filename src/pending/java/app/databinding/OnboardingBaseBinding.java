package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class OnboardingBaseBinding extends ViewDataBinding {

    public static final int layoutId;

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
     * The three buttons go in the order back, got-it, next; they share a type, so a misordered
     * call still compiles.
     */
    public OnboardingBaseBinding(Object obj, View view, TabLayout tabLayout, ViewPager2 viewPager2, AppCompatButton appCompatButton, AppCompatButton appCompatButton2, AppCompatButton appCompatButton3, AppCompatImageView appCompatImageView) {
        // No observable local fields, hence the 0 count.
        super(obj, view, 0);
        this.aboutTabLayout = tabLayout;
        this.aboutViewPager = viewPager2;
        this.btnBack = appCompatButton;
        this.btnGotIt = appCompatButton2;
        this.btnNext = appCompatButton3;
        this.ivSkip = appCompatImageView;
    }
}
