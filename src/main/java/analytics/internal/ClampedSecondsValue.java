/*
 * Concrete ClampedSeconds that holds the raw, unclamped seconds read by getClampedSeconds.
 */
package analytics.internal;

public class ClampedSecondsValue extends ClampedSeconds {
    public final int seconds;

    public ClampedSecondsValue(int seconds) {
        this.seconds = seconds;
    }
}
