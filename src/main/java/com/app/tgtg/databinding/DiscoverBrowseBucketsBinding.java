/*
 * Inflates the discover_browse_buckets layout and binds its app bar, title toolbar, RecyclerView,
 * recommendation empty card and loading view to typed fields. inflate is the only public entry.
 * bind looks up each view by id in a fixed order and stops at the first absent one, throwing the
 * NullPointerException from missing. The toolbar is an included layout, so its view is found first
 * and then wrapped by TitleToolbarBinding.bind.
 */
package com.app.tgtg.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.app.tgtg.R;
import com.app.tgtg.customview.RecommendationEmptyCard;
import com.app.tgtg.customview.TGTGLoadingView;
import com.google.android.material.appbar.AppBarLayout;

import app.toolbar.TitleToolbarBinding;

public final class DiscoverBrowseBucketsBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBarLayout;
    public final TitleToolbarBinding toolbarBucket;
    public final RecyclerView rvView;
    public final RecommendationEmptyCard recommendationEmptyCard;
    public final TGTGLoadingView loadingView;

    private DiscoverBrowseBucketsBinding(CoordinatorLayout root, AppBarLayout appBarLayout, TitleToolbarBinding toolbarBucket, RecyclerView rvView, RecommendationEmptyCard recommendationEmptyCard, TGTGLoadingView loadingView) {
        this.root = root;
        this.appBarLayout = appBarLayout;
        this.toolbarBucket = toolbarBucket;
        this.rvView = rvView;
        this.recommendationEmptyCard = recommendationEmptyCard;
        this.loadingView = loadingView;
    }

    /**
     * Inflates with no parent, so the root gets no layout params from a container and is not
     * attached; the caller must add root to a view hierarchy itself.
     */
    public static DiscoverBrowseBucketsBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.discover_browse_buckets, null, false));
    }

    /**
     * The shared id variable always holds the id being checked, so missing names the exact view
     * that was not found.
     */
    private static DiscoverBrowseBucketsBinding bind(View rootView) {
        int id = R.id.appBarLayout;
        AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
        if (appBarLayout == null) {
            throw missing(rootView, id);
        }
        id = R.id.toolbarBucket;
        View toolbarBucketView = ViewBindings.findChildViewById(rootView, id);
        if (toolbarBucketView == null) {
            throw missing(rootView, id);
        }
        // The toolbar is kept as a nested binding rather than a raw View.
        TitleToolbarBinding toolbarBucket = TitleToolbarBinding.bind(toolbarBucketView);
        id = R.id.rvView;
        RecyclerView rvView = ViewBindings.findChildViewById(rootView, id);
        if (rvView == null) {
            throw missing(rootView, id);
        }
        id = R.id.recommendationEmptyCard;
        RecommendationEmptyCard recommendationEmptyCard = ViewBindings.findChildViewById(rootView, id);
        if (recommendationEmptyCard == null) {
            throw missing(rootView, id);
        }
        id = R.id.loadingView;
        TGTGLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
        if (loadingView == null) {
            throw missing(rootView, id);
        }
        // The root is cast to CoordinatorLayout; any other root type throws ClassCastException.
        return new DiscoverBrowseBucketsBinding((CoordinatorLayout) rootView, appBarLayout, toolbarBucket, rvView, recommendationEmptyCard, loadingView);
    }

    static NullPointerException missing(View rootView, int id) {
        return new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
