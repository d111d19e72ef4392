// Stand-in for Firebase's deferred component API (com.google.firebase.inject.Deferred), which is
// not on the class path: a component that becomes available later, handed to a Handler.
package inject

interface Deferred<T> {
    /** Called with the provider once the component is available. */
    fun interface Handler<T> {
        fun handle(provider: Provider<T>)
    }
}
