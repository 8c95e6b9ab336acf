package analytics.internal;

/**
 * A marker interface.
 *
 */
public interface Marker<T> {
	}
