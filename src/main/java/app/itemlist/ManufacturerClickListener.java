/*
 * Handles the tap that accepts the manufacturer terms on the list screen. It first adds a
 * manufacturer approval to the current user's terms list. It then starts the consent update in the
 * fragment view model's coroutine scope and makes the item list usable by showing it and giving
 * scrolling back to it. The touch listener and binding used here are the ones given to the
 * constructor. The status bar is recoloured only while the fragment still has an activity, and the
 * handler ends by tracking an analytics event and opening the about activity.
 */
package app.itemlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.Window;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import analytics.Analytics;
import analytics.AnalyticsEvent;

import com.app.tgtg.R;
import com.app.tgtg.activities.main.fragments.manufacturers.FragmentManufacturerViewModel;
import com.app.tgtg.activities.main.fragments.manufacturers.about.ManufacturerAboutActivity;
import com.app.tgtg.model.remote.ApprovedTerms;

import app.navigation.AppHelpers;
import app.db.dao.UserSession;
import databinding.FragmentManufacturerBinding;

import androidx.core.view.ViewCompat;

/**
 * Click handler that records terms approval, saves the consent (updateHavingManufacturerConsent), hides the header and
 * placeholder, and re-enables nested list scrolling.
 */
public final class ManufacturerClickListener implements View.OnClickListener {
    public final FragmentManufacturerBinding binding;
    public final ConsumeTouchListener rvTouchListener;
    public final ManufacturerFragment fragment;

    public ManufacturerClickListener(ManufacturerFragment manufacturerFragment, FragmentManufacturerBinding fragmentManufacturerBinding, ConsumeTouchListener consumeTouchListener) {
        this.fragment = manufacturerFragment;
        this.binding = fragmentManufacturerBinding;
        this.rvTouchListener = consumeTouchListener;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ManufacturerFragment manufacturerFragment = this.fragment;
        FragmentManufacturerBinding fragmentManufacturerBinding = this.binding;
        ConsumeTouchListener consumeTouchListener = this.rvTouchListener;
        ManufacturerFragment.Companion companion = ManufacturerFragment.Companion;
        UserSession.Companion appSessionCompanion = UserSession.Companion;
        // The approval goes into the in-memory user straight away, before the coroutine below has
        // finished, so any later read of the user's terms list in this process already sees it.
        UserSession.instance.getCurrentUser().getApprovedTermsAndConditions().add(new ApprovedTerms("MANUFACTURER", Integer.valueOf(0)));
        FragmentManufacturerViewModel viewModel = manufacturerFragment.getViewModel();
        // The block only hands the view model to updateHavingManufacturerConsent, so the update
        // runs in the view model's scope and is not tied to the view that was clicked.
        AppHelpers.launch(ViewModelKt.getViewModelScope(viewModel), null, (scope, continuation) -> ConsentUpdateCoroutineKt.updateHavingManufacturerConsent(viewModel, (kotlin.coroutines.Continuation) continuation), 3);
        fragmentManufacturerBinding.headerView.setVisibility(View.GONE);
        fragmentManufacturerBinding.placeholderView.setVisibility(View.GONE);
        RecyclerView recyclerView = fragmentManufacturerBinding.itemsRecyclerView;
        // Turning nested scrolling back on here and removing the touch listener further down
        // together give scrolling back to the list.
        ViewCompat.setNestedScrollingEnabled(recyclerView, true);
        Activity activity = manufacturerFragment.getActivity();
        // getActivity() returns null once the fragment is detached, so the window lookup and the
        // status bar colour are skipped in that case rather than dereferenced.
        Window window = activity != null ? activity.getWindow() : null;
        if (window != null) {
            window.setStatusBarColor(ContextCompat.getColor(manufacturerFragment.requireContext(), R.color.background_beige));
        }
        // Only the exact listener instance passed to the constructor is removed, so it must be the
        // same object that was added to this RecyclerView.
        fragmentManufacturerBinding.itemsRecyclerView.removeOnItemTouchListener(consumeTouchListener);
        Analytics.instance.track(AnalyticsEvent.SCREEN_DELIVERY, "About_Magic_Parcel_Shown", Boolean.TRUE);
        // The accepted intro goes on to the about screen that the event reports as shown.
        manufacturerFragment.startActivity(new Intent(manufacturerFragment.requireContext(), ManufacturerAboutActivity.class));
    }
}
