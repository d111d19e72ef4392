package util

/**
 * Holds the one instance of a class that needs an argument to be made: the first [getInstance]
 * makes it with [creator], later calls return it.
 */
open class SingletonHolder<out T, in A>(private val creator: (A) -> T) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
        instance ?: synchronized(this) {
            instance ?: creator(arg).also { instance = it }
        }
}
