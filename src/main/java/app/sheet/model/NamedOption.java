/*
 * Expandable option that also carries a mutable text label set at construction.
 */
package app.sheet.model;

import core.ExpandableOption;

public class NamedOption extends ExpandableOption {
    public String label;

    public NamedOption(boolean isExpanded, String label) {
        super(isExpanded);
        this.label = label;
    }
}
