/*
 * Click handler for the booked-event screen, reaching the fragment through the ClickHandler
 * target's this$0 reference. Ids 0 and 1 send positive and negative clicks to its view model. Id 2
 * makes the facility button visible and asks the view model to load facilities. Id 3 shows the
 * reservation dialog through the child fragment manager when a dialog is set. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import androidx.fragment.app.FragmentManager;

import app.databinding.ResourceIds;
import app.ui.screens.BookedEventFragment;
import app.ui.screens.ConfirmDialogFragment;

import kotlin.jvm.internal.Intrinsics;

public final class ReservationClickListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public ReservationClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                BookedEventFragment.viewModelOf(((BookedEventFragment.ClickHandler) this.target).this$0).onNegativeClick();
            } else if (i == 2) {
                Button facilityButton = (Button) ((BookedEventFragment.ClickHandler) this.target).this$0.findCachedViewById(ResourceIds.facilityButton);
                Intrinsics.checkExpressionValueIsNotNull(facilityButton, "facilityButton");
                // 0 is View.VISIBLE; the button is shown before loadFacility is called.
                facilityButton.setVisibility(0);
                ((BookedEventFragment.ClickHandler) this.target).this$0.getViewModel().loadFacility();
            } else if (i == 3) {
                ConfirmDialogFragment confirmDialogFragment = ((BookedEventFragment.ClickHandler) this.target).this$0.reservationDialog;
                // A null reservation dialog leaves the click without effect.
                if (confirmDialogFragment != null) {
                    // The child fragment manager nests the dialog under this fragment instead of
                    // the activity.
                    FragmentManager childFragmentManager = ((BookedEventFragment.ClickHandler) this.target).this$0.getChildFragmentManager();
                    Intrinsics.checkExpressionValueIsNotNull(childFragmentManager, "childFragmentManager");
                    confirmDialogFragment.show(childFragmentManager, "reservationDialog");
                    return;
                }
                return;
            } else {
                throw null;
            }
        } else {
            BookedEventFragment.viewModelOf(((BookedEventFragment.ClickHandler) this.target).this$0).onPositiveClick();
        }
    }
}
