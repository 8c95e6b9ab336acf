package unnamed;

import app.ui.screens.UserUpdateDialog;

import jp.co.valvilio.rakukatsu.app.ui.fragment.BelveTixDetailFragment;

import q0.g.a.e_2;

public final class BelveTixObserver<T> implements o0.o.w {
    public final Object $this_run;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public BelveTixObserver(int n, Object object) {
        this.$index = n;
        this.$this_run = object;
    }

    /**
     * Indexes 0 and 1 act on the hud from getProgressHud and skip it when it is null. Index 2
     * shows the user update dialog. Any other index throws NullPointerException.
     */
    @Override
    public final void a(Object t) {
        int n = this.$index;
        if (n != 0) {
            if (n != 1) {
                if (n != 2) throw null;
                UserUpdateDialog dialog = new UserUpdateDialog();
                // The dialog is created even without an attached activity, but it is shown only
                // when one exists.
                o0.l.d.d activity = ((BelveTixDetailFragment) this.$this_run).getActivity();
                if (activity != null) {
                    o0.l.d.p supportFragmentManager = activity.getSupportFragmentManager();
                    q0.d.a.e.y.y.a(dialog, supportFragmentManager, "userUpdateDialo", false, 4);
                }
                return;
            }
            e_2 progressHud = BelveTixDetailFragment.getProgressHud((BelveTixDetailFragment) this.$this_run);
            if (progressHud != null) {
                progressHud.a();
            }
            return;
        }
        e_2 progressHud = BelveTixDetailFragment.getProgressHud((BelveTixDetailFragment) this.$this_run);
        if (progressHud != null) {
            progressHud.b();
        }
    }
}
