package unnamed;

import android.view.View;

import app.ui.screens.PaymentDetailFragment;
import app.ui.viewmodel.PaymentViewModel;

/**
 * Clicks of the payment screen, by id: 0 the payment button, 1 local, 2 point and 3 card payment,
 * 4 use the coupon, 5 do not use it. Other ids throw NullPointerException.
 */
public final class ClickObserver implements View.OnClickListener {

    public final int id;
    public final Object target;

    public ClickObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PaymentViewModel viewModel = ((PaymentDetailFragment) this.target).getPaymentDetailViewModel();
        switch (this.id) {
            case 0:
                viewModel.onSubmitPayment();
                return;
            case 1:
                viewModel.onSelectLocalPayment();
                return;
            case 2:
                viewModel.onSelectPointPayment();
                return;
            case 3:
                viewModel.onSelectCardPayment();
                return;
            case 4:
                viewModel.updatePointButtonWithCoupon();
                return;
            case 5:
                viewModel.updatePointButtonWithoutCoupon();
                return;
            default:
                throw null;
        }
    }
}
