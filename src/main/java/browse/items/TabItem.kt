package browse.items

import android.view.View

/**
 * A row of the browse filter list (TabItemsAdapter). viewType picks the row view: 0 header,
 * 1 expandable, 2 to 4 labels of that type. onClick runs when the row is tapped.
 */
sealed class TabItem(val viewType: Int, val onClick: (View) -> Unit) {
    class Header(onClick: (View) -> Unit) : TabItem(0, onClick)

    class Expandable(onClick: (View) -> Unit) : TabItem(1, onClick)

    class Label(val label: String, onClick: (View) -> Unit) : TabItem(2, onClick)

    class Chip(val label: String, onClick: (View) -> Unit) : TabItem(3, onClick)

    class Option(val label: String, onClick: (View) -> Unit) : TabItem(4, onClick)
}
