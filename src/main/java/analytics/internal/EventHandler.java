/*
 * A handler reports through handle whether it took an event; Factory builds a handler from a
 * Context.
 */
package analytics.internal;

import android.content.Context;

public interface EventHandler {

    boolean handle(Event event, EventParams params);

    interface Factory {

        EventHandler create(Context context);
    }
}
