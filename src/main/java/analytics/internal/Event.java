/*
 * Records an event name, its data map and its creation time in epoch milliseconds; a null map is
 * replaced by an empty HashMap, so data is never null.
 */
package analytics.internal;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public final class Event implements Serializable {

    public final String name;
    public final Map<String, Object> data;
    public final long timestamp;

    public Event(String name, Map<String, Object> data) {
        this.name = name;
        this.data = data != null ? data : new HashMap<String, Object>();
        timestamp = System.currentTimeMillis();
    }

}
