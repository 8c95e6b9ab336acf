package app.data.repository

import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Tells the screens that the session ended: the API client emits false on logoutObservable when
 * the server rejects the session.
 */
class AccountRepository {
    val logoutObservable: PublishSubject<Boolean> = PublishSubject.create()
}
