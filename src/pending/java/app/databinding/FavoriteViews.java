package app.databinding;

import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.app.tgtg.customview.FavoriteIconView;

public final class FavoriteViews {
    public final ConstraintLayout root;
    public final FavoriteIconView favoriteIcon;
    public final TextView titleView;
    public final RelativeLayout container;

    /**
     * All four types differ, so a misordered call fails to compile instead of swapping views.
     */
    public FavoriteViews(ConstraintLayout constraintLayout, FavoriteIconView favoriteIconView, TextView textView, RelativeLayout relativeLayout) {
        this.root = constraintLayout;
        this.favoriteIcon = favoriteIconView;
        this.titleView = textView;
        this.container = relativeLayout;
    }
}
