/*
 * Copies String values emitted by LiveData into the text views of a PaymentDetailFragment, with
 * one view for each index from 0 to 9. The constructor's index decides which view an instance
 * writes to. The object in $this_run is cast to PaymentDetailFragment, and the view is looked up
 * through findCachedView by resource id. Index 6 is the only case that formats its value: it wraps
 * the price in the display_payment_price string resource.
 */
package unnamed;

import android.widget.TextView;

import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import app.ui.screens.PaymentDetailFragment;

import jp.co.valvilio.rakukatsu.app.App;
import jp.co.valvilio.senior.app.R;

public final class EventDetailViewObserver<T> implements Observer<T> {
    public final Object $this_run;
    // Selects which text view this observer fills.
    public final int $index;

    public EventDetailViewObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        switch (n) {
            default: {
                // Indices outside 0 to 9 reach this default and throw a NullPointerException.
                throw null;
            }
            case 9: {
                // The emitted value must be a String, or the cast throws ClassCastException; a
                // null passes the cast unchanged.
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tvGetPoint);
                view.setText(text);
                return;
            }
            case 8: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tvAddress);
                view.setText(text);
                return;
            }
            case 7: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tvDate);
                view.setText(text);
                return;
            }
            case 6: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tv_price);
                // The price text becomes the format argument of the display_payment_price
                // template. The template is read through the App singleton rather than the
                // fragment's own context, so the view shows the template with the emitted text
                // filled in, not the bare value.
                view.setText(App.Companion.getInstance().getString(R.string.display_payment_price, text));
                return;
            }
            case 5: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tv_place);
                view.setText(text);
                return;
            }
            case 4: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tvEventTitle);
                view.setText(text);
                return;
            }
            case 3: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tv_use_coupon_condition_condition);
                view.setText(text);
                return;
            }
            case 2: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tv_use_coupon_condition_description);
                view.setText(text);
                return;
            }
            case 1: {
                String text = (String) t;
                TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tv_use_coupon_condition_period);
                view.setText(text);
                return;
            }
            // Case 0 has no body of its own, so it leaves the switch and runs the code below,
            // which fills the coupon title view.
            case 0:
        }
        String text = (String) t;
        TextView view = (TextView) ((PaymentDetailFragment) this.$this_run).findCachedView(ResourceIds.tvCouponTitle);
        view.setText(text);
    }
}
