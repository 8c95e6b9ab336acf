/*
 * A no-argument callback for the facility-list dialog. Id 0 sends confirm and id 1 sends cancel to
 * the view model of the activity kept by the listener target, each returning Unit. Any other id
 * throws NullPointerException.
 */
package unnamed;

import app.ui.listeners.FacilityListDialogListener;

import jp.co.valvilio.rakukatsu.app.ui.activity.FacilityListActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FacilityListCallback extends Lambda implements Function0 {

    public final int id;
    public final Object target;

    public FacilityListCallback(int i, Object obj) {
        // Arity 0, as Function0 takes no arguments.
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                FacilityListActivity.viewModelOf(((FacilityListDialogListener) this.target).activity).onCancel();
                return Unit.INSTANCE;
            }
            throw null;
        }
        FacilityListActivity.viewModelOf(((FacilityListDialogListener) this.target).activity).onConfirm();
        return Unit.INSTANCE;
    }
}
