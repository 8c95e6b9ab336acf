/*
 * Handles three click actions on the home fragment, picked by the id fixed at construction. Id 0
 * starts a check-in on the main view model with a localized message. Ids 1 and 2 open the event
 * detail and the event list through the fragment's own view model. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.viewmodel.MainViewModel;

import jp.co.valvilio.senior.app.R;

import app.ui.screens.HomeFragment;

import kotlin.jvm.internal.Intrinsics;

public final class CheckInClickListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public CheckInClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                HomeFragment.viewModelOf((HomeFragment) this.target).onEventDetailClick();
            } else if (i == 2) {
                HomeFragment.viewModelOf((HomeFragment) this.target).onEventListClick();
            } else {
                throw null;
            }
        } else {
            MainViewModel mainViewModel = HomeFragment.mainViewModelOf((HomeFragment) this.target);
            // The message is read from the fragment's resources at click time, so it follows the
            // current configuration.
            String string2 = ((HomeFragment) this.target).getResources().getString(R.string.check_in_at_1_click);
            Intrinsics.checkExpressionValueIsNotNull(string2, "resources.getString(R.string.check_in_at_1_click)");
            mainViewModel.startCheckIn(string2);
        }
    }
}
