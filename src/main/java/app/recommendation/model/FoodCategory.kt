package app.recommendation.model

import androidx.annotation.StringRes
import com.app.tgtg.R

/**
 * The item categories a user can ask to be recommended, and an item's own category. The names are
 * what the server sends and stores (item_category, item_categories), matched ignoring case.
 */
enum class FoodCategory(@StringRes val labelRes: Int) {
    MEAL(R.string.generic_category_meals),
    BAKED_GOODS(R.string.generic_category_baked_goods),
    GROCERIES(R.string.generic_category_groceries),
    OTHER(R.string.generic_category_other),
    SHOW_ALL(R.string.generic_category_show_all),
}
