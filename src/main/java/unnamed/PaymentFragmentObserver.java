/*
 * Four LiveData reactions for a PaymentDetailFragment, chosen by the constructor index. Index 0
 * creates and shows a spinning KProgressHUD and stores it in the fragment's paymentHelper field;
 * index 1 later reads that field to dismiss it. Index 2 reports a completed booking to analytics
 * and Adjust and then notifies the view model. Index 3 opens a UserUpdateDialog.
 */
package unnamed;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.kaopiz.kprogresshud.KProgressHUD;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.model.AnalyticsTracker;
import app.ui.screens.PaymentDetailFragment;
import app.ui.screens.UserUpdateDialog;

import java.util.Collections;
import java.util.Map;

public final class PaymentFragmentObserver<T> implements Observer<T> {
    public final Object $this_run;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public PaymentFragmentObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        if (n == 0) {
            FragmentActivity activity = ((PaymentDetailFragment) this.$this_run).getActivity();
            // With no attached activity, no HUD is created and paymentHelper keeps its previous
            // value. A later index-1 emission then dismisses that older HUD, or nothing.
            if (activity != null) {
                PaymentDetailFragment fragment = (PaymentDetailFragment) this.$this_run;
                KProgressHUD progressHud = KProgressHUD.create(activity);
                progressHud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                progressHud.show();
                fragment.paymentHelper = progressHud;
            }
            return;
        } else if (n == 1) {
            KProgressHUD progressHud = ((PaymentDetailFragment) this.$this_run).paymentHelper;
            // The dismiss is skipped when the field holds no HUD.
            if (progressHud != null) {
                progressHud.dismiss();
            }
            return;
        } else if (n == 2) {
            AnalyticsTracker analyticsTracker = PaymentDetailFragment.Companion.getAnalyticsTracker((PaymentDetailFragment) this.$this_run);
            Map map = Collections.singletonMap("SelectPayment", "name");
            analyticsTracker.logEvent("PaymentActivity_booking_complete", map);
            Adjust.getDefaultInstance().trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
            ((PaymentDetailFragment) this.$this_run).getPaymentDetailViewModel().onBookingCompleted();
            return;
        } else if (n != 3) throw null;
        FragmentActivity activity = ((PaymentDetailFragment) this.$this_run).getActivity();
        if (activity != null) {
            UserUpdateDialog dialog = new UserUpdateDialog();
            FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
            dialog.show(supportFragmentManager, "userUpdateDialog");
        }
    }
}
