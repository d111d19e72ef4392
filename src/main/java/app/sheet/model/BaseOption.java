/*
 * Expandable option with no fields of its own, extended by the filter options.
 */
package app.sheet.model;

import core.ExpandableOption;

public class BaseOption extends ExpandableOption {
    public BaseOption(boolean isExpanded) {
        super(isExpanded);
    }
}
