/*
 * Counts steps from accelerometer events and calls onStep on every registered StepCountListener
 * for each counted step. Each sample's three axes are mapped linearly and averaged into one value.
 * A slope of +1, -1 or 0 against the previous value marks turning points, and the swing between
 * opposite turning points is tested against a fixed threshold and the previous swing. State
 * persists across calls.
 */
package app.model;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

import java.util.ArrayList;

public class StepDetector implements SensorEventListener {
    public float threshold = 10.0f;
    public float[] filterCoefficients = new float[2];
    /**
     * Only index 0 of these six-element arrays is ever read or written.
     */
    public float[] smoothedValues = new float[6];
    public float[] previousDelta = new float[6];
    public float[] delta = new float[6];
    public float[][] peakValues;
    {
        peakValues = new float[][]{new float[6], new float[6]};
    }
    public float baseline = 0.5f * (float) 480;
    public int lastPeakType;
    public ArrayList<StepCountListener> stepListeners;
    {
        lastPeakType = -1;
        stepListeners = new ArrayList();
    }

    /**
     * With baseline 240, coefficient 1 is about -4. For accelerometer values (0, 0, 9.81) the
     * averaged value is (240 + 240 + 240 - 39.24) / 3 = 226.92.
     */
    public StepDetector() {
        filterCoefficients[0] = -(0.05098581f * baseline);
        filterCoefficients[1] = -(baseline * 0.016666668f);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        Sensor sensor = event.sensor;
        // type 3 is the orientation sensor, type 1 the accelerometer
        if (sensor.getType() != 3) {
            int i;
            if (sensor.getType() == 1) {
                i = 1;
            } else {
                i = 0;
            }
            if (i == 1) {
                float sum = 0.0f;
                for (int n = 0; n < 3; n++) {
                    sum += event.values[n] * filterCoefficients[i] + baseline;
                }
                sum /= 3.0f;
                float slope;
                if (sum > smoothedValues[0]) {
                    slope = 1;
                } else if (sum < smoothedValues[0]) {
                    slope = -1;
                } else {
                    slope = 0;
                }
                // the signal turned around, so the previous value was a peak or a valley
                if (slope == -previousDelta[0]) {
                    // A rising slope means the previous value was a minimum and goes to row 0; a
                    // falling or zero slope stores it in row 1.
                    int peakType = slope > 0.0f ? 0 : 1;
                    peakValues[peakType][0] = smoothedValues[0];
                    float peak = peakValues[peakType][0] - peakValues[1 - peakType][0];

                    float amplitude = Math.abs(peak);
                    if (amplitude > threshold) {
                        // delta[0] starts at 0, so the first swing above the threshold never
                        // counts and only resets lastPeakType. Example: previous swing 15 and
                        // current swing 12 pass both ratio tests, since 12 > 10 and 15 > 4.
                        boolean peakThreshold = amplitude > delta[0] * 2.0f / 3.0f;
                        boolean alternate = delta[0] > amplitude / 3.0f;
                        // Fails only when the last counted turn was of the opposite kind; that
                        // failure resets lastPeakType to -1, so the next turn can pass this test.
                        boolean direction = lastPeakType != (1 - peakType);

                        if (peakThreshold && alternate && direction) {
                            timber.log.Timber.w("step", new Object[0]);
                            for (StepCountListener listener : stepListeners) {
                                listener.onStep();
                            }
                            lastPeakType = peakType;
                        } else {
                            lastPeakType = -1;
                        }
                    }
                    // Recorded at every turn, even below the threshold, so the next comparison
                    // uses the latest swing.
                    delta[0] = amplitude;
                }

                previousDelta[0] = slope;

                smoothedValues[0] = sum;
            }
            return;
        }
    }
}
