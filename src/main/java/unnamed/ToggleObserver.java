package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import app.ui.screens.PaymentDetailFragment;

/**
 * Observer of a string resource of the payment view model: 0 the notice under the payment
 * choices, 1 the label of the payment button. Other indexes throw NullPointerException.
 */
public final class ToggleObserver<T> implements Observer<T> {
    public final Object $this_run;
    public final int $index;

    public ToggleObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        PaymentDetailFragment fragment = (PaymentDetailFragment) this.$this_run;
        int resId = (Integer) t;
        if (this.$index == 0) {
            ((TextView) fragment.findCachedView(ResourceIds.tv_only_local_message)).setText(resId);
        } else if (this.$index == 1) {
            ((TextView) fragment.findCachedView(ResourceIds.register_button)).setText(resId);
        } else {
            throw null;
        }
    }
}
