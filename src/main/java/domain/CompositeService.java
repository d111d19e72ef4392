package domain;

import dagger.Lazy;

/**
 * A service put together from a gateway, two parts created on first use, a store and settings;
 * CheckedCardViewBinding.build() creates it.
 */
public final class CompositeService {
    public final ServiceGateway gateway;
    public final Lazy<?> second;
    public final Lazy<?> third;
    public final ServiceStore store;
    public final ServiceSettings settings;

    public CompositeService(ServiceGateway gateway, Lazy<?> second, Lazy<?> third, ServiceStore store, ServiceSettings settings) {
        this.gateway = gateway;
        this.second = second;
        this.third = third;
        this.store = store;
        this.settings = settings;
    }
}
