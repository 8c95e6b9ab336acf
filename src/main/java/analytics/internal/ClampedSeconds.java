/*
 * Holds a seconds value and reports it bounded to the range 0..60; ZERO and ONE_MINUTE are shared
 * instances.
 */
package analytics.internal;

public abstract class ClampedSeconds {
    public final static ClampedSeconds ZERO = new ClampedSecondsValue(0);
    public final static ClampedSeconds ONE_MINUTE = new ClampedSecondsValue(60);

    public final int getClampedSeconds() {
        int minimum = 0;
        int maximum = 60;
        // Clamps the stored value into 0..60, so 90 reads as 60 and -5 reads as 0.
        return Math.min(Math.max(minimum, ((ClampedSecondsValue) this).seconds), maximum);
    }
}
