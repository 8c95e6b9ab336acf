package app.model;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Gives repositories the dispatcher their blocking work runs on. Kotlin callers read it as
 * getDispatcher(), dispatcher, io or io(); all of them return the same dispatcher.
 */
public interface DispatchersProvider {

    CoroutineDispatcher getDispatcher();

    default CoroutineDispatcher getIo() {
        return getDispatcher();
    }

    default CoroutineDispatcher io() {
        return getDispatcher();
    }
}
