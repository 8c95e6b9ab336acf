package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import app.ui.screens.PaymentDetailFragment;

import jp.co.valvilio.senior.app.R;

import kotlin.Pair;

/**
 * Observer of the (message id, value) pairs of the payment view model: 0 a submitted payment,
 * which registers the booking; 1 the point alert, shown as its message with the value filled in.
 * Other indexes throw NullPointerException.
 */
public final class SelectionObserver<T> implements Observer<T> {
    public final Object $this_run;
    public final int $index;

    public SelectionObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        PaymentDetailFragment fragment = (PaymentDetailFragment) this.$this_run;
        if (this.$index == 0) {
            fragment.getPaymentDetailViewModel().initData();
            return;
        }
        if (this.$index != 1) throw null;
        Pair pair = (Pair) t;
        TextView view = (TextView) fragment.findCachedView(R.id.tv_point_alert);
        view.setText(fragment.getString((Integer) pair.getFirst(), pair.getSecond()));
    }
}
