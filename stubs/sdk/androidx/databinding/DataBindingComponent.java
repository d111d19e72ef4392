// Stand-in for the androidx.databinding library interface of the same name (the data binding runtime is not served by any registry here).
package androidx.databinding;

/**
 * Carries binding adapters to generated bindings; the project's bindings use none, so it has no
 * members.
 */
public interface DataBindingComponent {
}
