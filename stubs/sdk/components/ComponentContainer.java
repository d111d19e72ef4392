// Stand-in for Firebase's component runtime (com.google.firebase:firebase-components; Firebase is not served by any
// registry here): called members only.
package components;

/** Hands out the components registered with it, by type. */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
