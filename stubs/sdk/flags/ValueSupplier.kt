// Stand-in for an internal of Google's measurement SDK (Firebase Analytics; not served by any registry here): a supplier
// of one configuration flag's value.
package flags

interface ValueSupplier {
    fun fetchValue(): Any
}
