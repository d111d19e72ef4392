// Stand-in for Firebase's component runtime (com.google.firebase:firebase-components; Firebase is not served by any
// registry here): called members only.
package components;

/** Builds one component from the components it depends on. */
public interface ComponentRegistrar {
    Object create(ComponentContainer container);
}
