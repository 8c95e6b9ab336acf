/*
 * Reports a permission result to the home fragment's view model, reached through the
 * PermissionFragment target's fragment field. Id 0 means granted and id 1 denied, each returning
 * Unit. Any other id throws NullPointerException.
 */
package unnamed;

import app.ui.screens.HomeFragment;
import app.ui.screens.PermissionFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelCallback extends Lambda implements Function0 {

    public final int id;
    public final Object target;

    public ViewModelCallback(int i, Object obj) {
        // Arity 0, matching Function0.
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                HomeFragment.viewModelOf(((PermissionFragment) this.target).fragment).onPermissionDenied();
                return Unit.INSTANCE;
            }
            throw null;
        }
        HomeFragment.viewModelOf(((PermissionFragment) this.target).fragment).onPermissionGranted();
        return Unit.INSTANCE;
    }
}
