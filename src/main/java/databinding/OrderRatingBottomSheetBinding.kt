package databinding

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Space
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.app.tgtg.customview.ActionEditText

/**
 * The views of R.layout.order_rating_bottom_sheet, looked up by RatingBottomSheet (which throws
 * when one is missing) and handed over here.
 */
class OrderRatingBottomSheetBinding(
    @JvmField val root: CoordinatorLayout,
    @JvmField val bagContentsScope: LinearLayout,
    @JvmField val bodyText: TextView,
    @JvmField val border: View,
    @JvmField val bottomSpace: Space,
    @JvmField val btnNegative: Button,
    @JvmField val btnPositive: Button,
    @JvmField val editBagContents: ActionEditText,
    @JvmField val ivClose: ImageView,
    @JvmField val reasonsList: LinearLayout,
    @JvmField val reasonsTitle: TextView,
    @JvmField val scrollViewForList: ScrollView,
    @JvmField val starFive: ImageView,
    @JvmField val starFour: ImageView,
    @JvmField val starOne: ImageView,
    @JvmField val starThree: ImageView,
    @JvmField val starTwo: ImageView,
    @JvmField val title: TextView,
    @JvmField val topSpace: Space,
)
