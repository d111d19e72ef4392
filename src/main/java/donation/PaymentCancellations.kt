package donation

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/** Cancellations of a running payment, with the reason given (empty when none). */
object PaymentCancellations {
    private val subject = PublishSubject.create<String>()

    fun post(reason: String?) {
        subject.onNext(reason.orEmpty())
    }

    fun stream(): Observable<String> = subject.hide()
}
