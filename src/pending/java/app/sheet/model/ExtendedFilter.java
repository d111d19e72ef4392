/*
 * Filter option that starts expanded and keeps column and row counts, a sort order, a filter spec,
 * two auxiliary specs and a default spec.
 */
package app.sheet.model;

import androidx.fragment.app.k0_2;

import specs.AuxSpec;
import specs.FilterSpec;
import specs.SortOrder;
import specs.Spec;

import specutil.Specs;

public final class ExtendedFilter extends BaseOption {
    public int columns;
    public SortOrder sortOrder;
    public FilterSpec filterSpec;
    public Spec defaultSpec;
    public AuxSpec secondarySpec;
    public int rows;
    public AuxSpec tertiarySpec;

    /**
     * defaultSpec is stored exactly as passed, unlike ExtendedOption, which computes it from sort
     * order and filter spec.
     */
    public ExtendedFilter(int columns, int rows, SortOrder sortOrder, FilterSpec filterSpec, AuxSpec secondarySpec, AuxSpec tertiarySpec, Spec defaultSpec) {
        super(true);
        this.rows = rows;
        this.columns = columns;
        this.sortOrder = sortOrder;
        this.filterSpec = filterSpec;
        this.defaultSpec = defaultSpec;
        this.secondarySpec = secondarySpec;
        this.tertiarySpec = tertiarySpec;
        Specs.derive(sortOrder, filterSpec);
        new k0_2(sortOrder, filterSpec);
    }
}
