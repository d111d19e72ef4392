package observers

import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableObserver
import logging.AppLogger

/**
 * Passes each event of a stream to a consumer. It is a Disposable, so its owner can stop it.
 */
class EventObserver<T : Any>(private val consumer: Consumer<in T>) : DisposableObserver<T>() {
    override fun onNext(value: T) {
        consumer.accept(value)
    }

    override fun onError(error: Throwable) {
        AppLogger.error("Event stream failed: $error")
    }

    override fun onComplete() {
    }
}
