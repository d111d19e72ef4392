package subscriptions

import io.reactivex.functions.Consumer
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.observers.LambdaObserver

/**
 * An observer that passes each value to [onNext]; an error goes to RxJava's error handler. It is a
 * Disposable, so its owner can dispose it.
 */
fun <T> LambdaSubscriber(onNext: Consumer<in T>): LambdaObserver<T> =
    LambdaObserver(onNext, Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
