/*
 * Runnable that appends one event JSON string to its dispatcher's store when run, so the write can
 * be handed to an executor as a task.
 */
package analytics.internal;

public final class StoreEventTask implements Runnable {

    public final EventDispatcher dispatcher;

    public final String eventJson;

    public StoreEventTask(EventDispatcher dispatcher, String eventJson) {
        this.dispatcher = dispatcher;
        this.eventJson = eventJson;
    }

    @Override
    public void run() {
        Store<String> store = dispatcher.store;
        String eventJson = this.eventJson;
        store.add(eventJson);
    }
}
