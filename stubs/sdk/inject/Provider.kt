// Stand-in for Firebase's com.google.firebase.inject.Provider (not on the class path).
package inject

fun interface Provider<T> {
    fun get(): T
}
