/*
 * Reacts to LiveData events for an event-detail fragment, with one observer class serving four
 * actions chosen by the id given at construction. Each event value is cast to Unit and otherwise
 * ignored, so only the arrival of an event matters. Id 0 hides the grant-points layout, 1 shows
 * the not-connected dialog when one is set, 2 shows the impossible-booking dialog and 3 shows a
 * short network toast. The target must be the EventDetailFragment; any other id throws
 * NullPointerException.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.databinding.ResourceIds;
import app.ui.screens.EventDetailFragment;
import app.ui.screens.HorizontalOneButtonDialogFragment;
import app.ui.screens.NotConnectedDialogFragment;

import jp.co.valvilio.senior.app.R;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ActionObserver<T> implements Observer<T> {

    /**
     * Selects the branch in onChanged; it is final, so one instance performs the same action on
     * every event.
     */
    public final int id;
    /**
     * Held as Object and cast to EventDetailFragment in every branch, so a target of another type
     * fails with ClassCastException on the first event.
     */
    public final Object target;

    public ActionObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit action = (Unit) obj;
                EventDetailFragment fragment = (EventDetailFragment) this.target;
                // A null dialog means nothing is shown and no error is raised.
                NotConnectedDialogFragment notConnectedDialog = fragment.notConnectedDialog;
                if (notConnectedDialog != null) {
                    // getFragmentManager is null once the fragment is detached;
                    // Intrinsics.throwNpe then throws, so the throw null after it is never
                    // reached.
                    FragmentManager fragmentManager = fragment.getFragmentManager();
                    if (fragmentManager == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                    notConnectedDialog.show(fragmentManager, "confirmNotConnected");
                }
            } else if (i == 2) {
                Unit action2 = (Unit) obj;
                // Unlike id 1, the dialog comes through getValue with no null check, so only the
                // fragment manager can make this branch throw.
                HorizontalOneButtonDialogFragment horizontalOneButtonDialogFragment = (HorizontalOneButtonDialogFragment) ((EventDetailFragment) this.target).impossibleBookingDialog.getValue();
                FragmentManager fragmentManager = ((EventDetailFragment) this.target).getFragmentManager();
                if (fragmentManager != null) {
                    horizontalOneButtonDialogFragment.show(fragmentManager, "TAG_IMPOSSIBLE_BOOKING_FRAGMENT");
                } else {
                    Intrinsics.throwNpe();
                    throw null;
                }
            } else if (i == 3) {
                Unit action3 = (Unit) obj;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(((EventDetailFragment) this.target).getActivity(), R.string.network_invalid, 0).show();
            } else {
                throw null;
            }
        } else {
            Unit action4 = (Unit) obj;
            // The check below fails fast, naming rl_grant_points, if the cached lookup finds no
            // view.
            RelativeLayout relativeLayout = (RelativeLayout) ((EventDetailFragment) this.target).findCachedViewById(ResourceIds.rl_grant_points);
            Intrinsics.checkExpressionValueIsNotNull(relativeLayout, "rl_grant_points");
            // 8 is View.GONE, so the layout also gives up its space.
            relativeLayout.setVisibility(8);
        }
    }
}
