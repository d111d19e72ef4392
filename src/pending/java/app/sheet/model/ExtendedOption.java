/*
 * Labelled option that starts expanded, with column and row counts, a sort order, a filter spec
 * and one auxiliary spec.
 */
package app.sheet.model;

import androidx.fragment.app.k0_2;

import specs.AuxSpec;
import specs.FilterSpec;
import specs.SortOrder;
import specs.Spec;

import specutil.Specs;

public final class ExtendedOption extends NamedOption {
    public int columns;
    public SortOrder sortOrder;
    public FilterSpec filterSpec;
    public Spec defaultSpec;
    public AuxSpec secondarySpec;
    public int rows;

    public ExtendedOption(int columns, int rows, SortOrder sortOrder, FilterSpec filterSpec, AuxSpec secondarySpec, String label) {
        super(true, label);
        // Specs.derive computes the default spec from sortOrder and filterSpec instead of taking
        // it as an argument, so it reflects the values given here.
        Spec defaultSpec = Specs.derive(sortOrder, filterSpec);
        this.columns = columns;
        this.rows = rows;
        this.sortOrder = sortOrder;
        this.filterSpec = filterSpec;
        this.defaultSpec = defaultSpec;
        this.secondarySpec = secondarySpec;
        new k0_2(sortOrder, filterSpec);
    }
}
