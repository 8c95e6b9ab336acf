package session

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/** Publishes a change of the login session; screens re-read the login state on each. */
class SessionStore {

    private val subject = PublishSubject.create<Unit>()

    /** Emits once per session change (login or logout). */
    val changes: Observable<Unit> = subject

    fun notifyChanged() = subject.onNext(Unit)
}
