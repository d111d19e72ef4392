package domain;

/**
 * The gateway a CompositeService talks through.
 */
public interface ServiceGateway {
}
