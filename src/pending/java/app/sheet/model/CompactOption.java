/*
 * Collapsed, labelled option with column and row counts and a new Spec built from the one given.
 */
package app.sheet.model;

import specs.Spec;

public final class CompactOption extends NamedOption {
    public int columns;
    public Spec spec;
    public int rows;

    public CompactOption(int columns, int rows, Spec spec, String label) {
        super(false, label);
        this.columns = columns;
        this.rows = rows;
        this.spec = new Spec(spec);
    }
}
