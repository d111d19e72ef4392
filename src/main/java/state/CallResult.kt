package state

/** The state of a screen's load: nothing yet ([Idle]) or finished with a [value] to show ([Success]). */
sealed class CallResult<out T> {
    object Idle : CallResult<Nothing>()

    class Success<out T>(val value: T) : CallResult<T>()
}
