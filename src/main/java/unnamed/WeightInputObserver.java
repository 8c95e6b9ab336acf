/*
 * Finishes the host activity of a WeightInputFragment when the observed LiveData emits. Index 0
 * first sets the result to -1, which equals Activity.RESULT_OK; index 1 finishes without setting a
 * result.
 */
package unnamed;

import android.app.Activity;

import androidx.lifecycle.Observer;

import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightInputFragment;

public final class WeightInputObserver<T> implements Observer<T> {
    public final Object $this_run;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public WeightInputObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(T t) {
        int n = this.$index;
        if (n != 0) {
            // Any index other than 0 or 1 throws a NullPointerException.
            if (n != 1) throw null;
            Activity activity = ((WeightInputFragment) this.$this_run).getActivity();
            if (activity != null) {
                activity.finish();
            }
            return;
        }
        Activity activity = ((WeightInputFragment) this.$this_run).getActivity();
        if (activity != null) {
            activity.setResult(-1);
        }
        // The activity is fetched again here, so setting the result and finishing each have their
        // own null check.
        Activity hostActivity = ((WeightInputFragment) this.$this_run).getActivity();
        if (hostActivity != null) {
            hostActivity.finish();
        }
    }
}
