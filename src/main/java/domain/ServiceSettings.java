package domain;

/**
 * The settings a CompositeService reads.
 */
public interface ServiceSettings {
}
