/*
 * Opens the my-page screen's destinations in response to LiveData events, with one observer per
 * destination chosen by id. The ids are 0 profile, 1 booking history, 2 settings, 4 notifications,
 * 5 coupons and 3 one further screen. Each event value is cast to Unit and ignored. An explicit
 * intent built on the fragment's host activity is then started from the fragment. Any other id
 * throws NullPointerException.
 */
package unnamed;

import android.content.Intent;

import androidx.lifecycle.Observer;

import app.ui.screens.MyPageFragment;

import jp.co.valvilio.rakukatsu.app.ui.activity.BookingHistoryListActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.CouponListActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.NotificationListActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.ProfileActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.BelveTixActivity;
import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity;

import kotlin.Unit;

public final class NavigationObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public NavigationObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit navigationAction = (Unit) obj;
                // The intent uses the host activity as its context, so the fragment must be
                // attached when the event arrives.
                Intent intent2 = new Intent(((MyPageFragment) this.target).getActivity(), BookingHistoryListActivity.class);
                ((MyPageFragment) this.target).startActivity(intent2);
            } else if (i == 2) {
                // Every event starts a new activity. LiveData redelivers its latest value to an
                // observer that becomes active again, so a value left in the stream can reopen the
                // screen.
                Unit navigationAction2 = (Unit) obj;
                Intent intent3 = new Intent(((MyPageFragment) this.target).getActivity(), SettingsActivity.class);
                ((MyPageFragment) this.target).startActivity(intent3);
            } else if (i == 3) {
                Unit navigationAction3 = (Unit) obj;
                Intent intent4 = new Intent(((MyPageFragment) this.target).getActivity(), BelveTixActivity.class);
                ((MyPageFragment) this.target).startActivity(intent4);
            } else if (i == 4) {
                Unit navigationAction4 = (Unit) obj;
                Intent intent5 = new Intent(((MyPageFragment) this.target).getActivity(), NotificationListActivity.class);
                ((MyPageFragment) this.target).startActivity(intent5);
            } else if (i == 5) {
                Unit navigationAction5 = (Unit) obj;
                Intent intent6 = new Intent(((MyPageFragment) this.target).getActivity(), CouponListActivity.class);
                ((MyPageFragment) this.target).startActivity(intent6);
            } else {
                throw null;
            }
        } else {
            // Id 0 opens the profile screen from the else branch.
            Unit navigationAction6 = (Unit) obj;
            Intent intent7 = new Intent(((MyPageFragment) this.target).getActivity(), ProfileActivity.class);
            ((MyPageFragment) this.target).startActivity(intent7);
        }
    }
}
