package analytics.internal;

import java.util.Collection;

/**
 * A persistent queue of items waiting to be sent, oldest first.
 */
public interface Store<T> {

    void add(T item);

    Collection<T> load(int maxItems);

    /**
     * Drops the oldest count items, the ones a load of that many returned.
     */
    void remove(int count);
}
