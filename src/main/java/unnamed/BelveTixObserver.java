/*
 * Runs one of three actions for a BelveTixDetailFragment, picked by the index given to the
 * constructor. Index 0 shows the fragment's progress HUD, index 1 dismisses it, and index 2 opens
 * a UserUpdateDialog on the host activity. The emitted value is ignored, so each emission only
 * triggers the action. $this_run must hold a BelveTixDetailFragment for the casts to succeed.
 */
package unnamed;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;

import app.ui.screens.UserUpdateDialog;

import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment;

import com.kaopiz.kprogresshud.KProgressHUD;

public final class BelveTixObserver<T> implements Observer<T> {
    public final Object $this_run;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public BelveTixObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        if (n != 0) {
            if (n != 1) {
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                if (n != 2) throw null;
                UserUpdateDialog dialog = new UserUpdateDialog();
                FragmentActivity activity = ((BelveTixDetailFragment) this.$this_run).getActivity();
                // getActivity returns null once the fragment is detached, so the dialog is skipped
                // instead of failing.
                if (activity != null) {
                    FragmentManager supportFragmentManager = activity.getSupportFragmentManager();
                    dialog.show(supportFragmentManager, "userUpdateDialo");
                }
                return;
            }
            KProgressHUD progressHud = ((BelveTixDetailFragment) this.$this_run).getProgressHud();
            if (progressHud != null) {
                progressHud.dismiss();
            }
            return;
        }
        KProgressHUD progressHud = ((BelveTixDetailFragment) this.$this_run).getProgressHud();
        if (progressHud != null) {
            progressHud.show();
        }
    }
}
