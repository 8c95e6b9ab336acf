/*
 * Marker interface with no methods; EventSender casts its sink to EventDispatcher to enqueue and
 * schedule.
 */
package analytics.internal;

public interface EventSink {
}
