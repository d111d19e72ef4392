package core;

/**
 * An option of a sheet that can be shown expanded or collapsed; subclasses pass the state it
 * starts in.
 */
public class ExpandableOption {
    public boolean isExpanded;

    public ExpandableOption(boolean isExpanded) {
        this.isExpanded = isExpanded;
    }
}
