/*
 * Collapsed filter option with column and row counts and a new Spec built from the one given.
 */
package app.sheet.model;

import specs.Spec;

public final class CompactFilter extends BaseOption {
    public int columns;
    public Spec spec;
    public int rows;

    public CompactFilter(int columns, int rows, Spec spec) {
        super(false);
        this.columns = columns;
        this.rows = rows;
        this.spec = new Spec(spec);
    }
}
