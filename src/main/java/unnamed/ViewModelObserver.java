package unnamed;

import android.view.View;

import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import app.ui.screens.PaymentDetailFragment;

import jp.co.valvilio.senior.app.R;

/**
 * Observer of a Boolean state of the payment view model for a PaymentDetailFragment, chosen by
 * index: 0 notice shown, 1 payment button enabled, 2 free event (no payment choice), 3/5/7 local,
 * point and card shown, 4/6/8 local, point and card selected, 9 online event (no address), 10
 * coupon shown, 11 points enough for point payment, 12 point alert shown. Other indexes throw
 * NullPointerException.
 */
public final class ViewModelObserver<T> implements Observer<T> {
    public final Object $this_run;
    public final int $index;

    public ViewModelObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        boolean value = Boolean.TRUE.equals(t);
        PaymentDetailFragment fragment = (PaymentDetailFragment) this.$this_run;
        switch (this.$index) {
            case 0:
                visible(fragment, ResourceIds.tv_only_local_message, value);
                return;
            case 1:
                fragment.findCachedView(ResourceIds.register_button).setEnabled(value);
                return;
            case 2:
                visible(fragment, ResourceIds.rg_payment_group, !value);
                return;
            case 3:
                visible(fragment, ResourceIds.rb_local_type, value);
                return;
            case 4:
                checked(fragment, ResourceIds.rb_local_type, value);
                return;
            case 5:
                visible(fragment, ResourceIds.rb_point_type, value);
                return;
            case 6:
                checked(fragment, ResourceIds.rb_point_type, value);
                return;
            case 7:
                visible(fragment, ResourceIds.rb_card_type, value);
                return;
            case 8:
                checked(fragment, ResourceIds.rb_card_type, value);
                return;
            case 9:
                visible(fragment, ResourceIds.tvAddress, !value);
                return;
            case 10:
                visible(fragment, ResourceIds.rlCoupon, value);
                checked(fragment, ResourceIds.rb_use_coupon_yes, value);
                return;
            case 11:
                fragment.findCachedView(ResourceIds.rb_point_type).setEnabled(value);
                return;
            case 12:
                visible(fragment, R.id.tv_point_alert, value);
                return;
            default:
                throw null;
        }
    }

    private static void visible(PaymentDetailFragment fragment, int id, boolean visible) {
        // 0 is View.VISIBLE and 8 View.GONE.
        fragment.findCachedView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static void checked(PaymentDetailFragment fragment, int id, boolean checked) {
        ((android.widget.CompoundButton) fragment.findCachedView(id)).setChecked(checked);
    }
}
