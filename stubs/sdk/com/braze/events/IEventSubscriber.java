// Stand-in for the Braze SDK's event subscriber interface (com.braze:android-sdk-base, not served; the older
// com.appboy.events.IEventSubscriber imports point here). Called members only.
package com.braze.events;

public interface IEventSubscriber<T> {
    void trigger(T event);
}
