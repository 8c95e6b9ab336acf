/*
 * Click handler for the dialog buttons of the event-detail screen. Id 0 sends a positive click and
 * id 1 a negative click to the view model of the fragment held by the FragmentHolder target. Any
 * other id throws NullPointerException.
 */
package unnamed;

import android.view.View;

import app.ui.screens.EventDetailFragment;
import app.ui.screens.FragmentHolder;

public final class PresenterClickListener implements View.OnClickListener {

    public final int id;
    public final Object target;

    public PresenterClickListener(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                EventDetailFragment.viewModelOf(((FragmentHolder) this.target).fragment).onNegativeClick();
                return;
            }
            throw null;
        }
        EventDetailFragment.viewModelOf(((FragmentHolder) this.target).fragment).onPositiveClick();
    }
}
