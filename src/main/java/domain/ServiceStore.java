package domain;

/**
 * The store a CompositeService keeps its data in.
 */
public interface ServiceStore {
}
