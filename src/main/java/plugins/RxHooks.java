/*
 * Global hooks for RxJava: a settable error handler that reportError routes errors to, and a
 * helper that obtains a Scheduler from a callable.
 */
package plugins;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.MissingBackpressureException;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.exceptions.UndeliverableException;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class RxHooks {
    /**
     * Volatile, so a handler set on one thread is seen by reportError on any other; null sends
     * errors straight to the uncaught-exception handler.
     */
    public static volatile Consumer<? super Throwable> errorHandler;

    /**
     * A null result or anything the callable throws is rethrown through ExceptionHelper.wrapOrThrow.
     */
    public static Scheduler requireScheduler(Callable<Scheduler> schedulerCallable) {
        try {
            Scheduler scheduler = schedulerCallable.call();
            Objects.requireNonNull(scheduler, "Scheduler Callable result can't be null");
            return scheduler;
        } catch (Throwable throwable) {
            throw ExceptionHelper.wrapOrThrow(throwable);
        }
    }

    public static void reportError(Throwable error) {
        Consumer<? super Throwable> f = errorHandler;
        // A null error becomes a NullPointerException, and the listed bug-type exceptions pass as
        // they are: an IllegalStateException is kept, while an IOException is wrapped.
        if (error == null) {
            error = new NullPointerException("onError called with null. Null values are generally not allowed in 2.x operators and sources.");
        } else if (!(error instanceof OnErrorNotImplementedException) && !(error instanceof MissingBackpressureException) && !(error instanceof IllegalStateException) && !(error instanceof NullPointerException) && !(error instanceof IllegalArgumentException) && !(error instanceof CompositeException)) {
            // Errors of other types are wrapped as undeliverable
            error = new UndeliverableException(error);
        }
        // If the handler itself throws, its exception goes to the thread's uncaught handler, and
        // the original error is then also printed and reported below rather than lost.
        if (f != null) {
            try {
                f.accept(error);
                return;
            } catch (Throwable handlerError) {
                handlerError.printStackTrace();
                Thread currentThread = Thread.currentThread();
                currentThread.getUncaughtExceptionHandler().uncaughtException(currentThread, handlerError);
            }
        }
        error.printStackTrace();
        Thread currentThread2 = Thread.currentThread();
        // Java's getUncaughtExceptionHandler falls back to the thread group when no handler is
        // set, so this call always has a target.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = currentThread2.getUncaughtExceptionHandler();
        uncaughtExceptionHandler.uncaughtException(currentThread2, error);
    }
}
