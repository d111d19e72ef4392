/*
 * Holds views handed in through the public constructor. Nothing is looked up or checked here, so
 * whatever the caller passes, null included, is stored in the final fields as is.
 */
package databinding;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Views of purchase_success_view, looked up by PurchaseSuccessActivity and passed in positionally.
 */
public final class SuccessBinding {
    public final ConstraintLayout root;
    public final Button btnNegative;
    public final Button btnPositive;
    public final LinearLayout sharingLayout;
    public final ImageView tophalfImage;

    /**
     * Parameters run in alphabetical order of their names, with root seventh rather than first as
     * in the fields.
     */
    public SuccessBinding(LottieAnimationView animationView, Button btnNegative, Button btnPositive, TextView description,
                          ImageView fullImage, TextView hashTag, ConstraintLayout root, LinearLayout sharingLayout,
                          LinearLayout splitImage, ImageView tophalfImage) {
        this.root = root;
        this.btnNegative = btnNegative;
        this.btnPositive = btnPositive;
        this.sharingLayout = sharingLayout;
        this.tophalfImage = tophalfImage;
    }
}
