package unnamed;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import app.model.AnalyticsTracker;
import app.ui.screens.PaymentDetailFragment;
import app.ui.screens.UserUpdateDialog;

import java.util.Collections;
import java.util.Map;

import q0.g.a.e_2;

public final class PaymentFragmentObserver<T> implements o0.o.w {
    public final Object $this_run;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public PaymentFragmentObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    /**
     * Indexes 0 to 3 each pick one body, and any other index throws NullPointerException. Index 0
     * stores the hud in paymentHelper and index 1 reads it back, doing nothing while it is still
     * null.
     */
    @Override
    public final void a(Object t) {
        int n = this.$index;
        if (n == 0) {
            // With no activity attached, no hud is created and paymentHelper keeps its previous
            // value.
            o0.l.d.d activity = ((PaymentDetailFragment) this.$this_run).getActivity();
            if (activity != null) {
                PaymentDetailFragment fragment = (PaymentDetailFragment) this.$this_run;
                e_2 progressHud = e_2.a(activity);
                progressHud.a(e_2.c.SPIN_INDETERMINATE);
                progressHud.b();
                fragment.paymentHelper = progressHud;
            }
            return;
        } else if (n == 1) {
            e_2 progressHud = ((PaymentDetailFragment) this.$this_run).paymentHelper;
            if (progressHud != null) {
                progressHud.a();
            }
            return;
        } else if (n == 2) {
            AnalyticsTracker analyticsTracker = PaymentDetailFragment.getAnalyticsTracker((PaymentDetailFragment) this.$this_run);
            // An immutable map holding the single entry "SelectPayment".
            Map map = Collections.singletonMap("SelectPayment", "name");
            analyticsTracker.logEvent("PaymentActivity_booking_complete", map);
            // Both tracking calls run before the view model is told that the booking completed.
            Adjust.getDefaultInstance().trackEvent(new AdjustEvent("ADJUST_EVENT_TOKEN"));
            ((PaymentDetailFragment) this.$this_run).getPaymentDetailViewModel().onBookingCompleted();
            return;
        } else if (n != 3) throw null;
        o0.l.d.d activity = ((PaymentDetailFragment) this.$this_run).getActivity();
        if (activity != null) {
            UserUpdateDialog dialog = new UserUpdateDialog();
            o0.l.d.p supportFragmentManager = activity.getSupportFragmentManager();
            // The dialog is shown only when the fragment has an activity.
            q0.d.a.e.y.y.a(dialog, supportFragmentManager, "userUpdateDialog", false, 4);
        }
    }
}
