/*
 * Declares seven methods a field type must provide, working with TemporalAccessor, Temporal and
 * ValueRange values.
 */
package j$.time.temporal;

public interface TemporalField {
    boolean b();
    Temporal c(Temporal temporal, long newValue);
    ValueRange d(TemporalAccessor temporal);
    long e(TemporalAccessor temporal);
    ValueRange f();
    boolean g(TemporalAccessor temporal);
    boolean i();
}
