/*
 * A no-argument callback for the event-search dialog. Id 0 forwards a confirm and id 1 a cancel to
 * the view model of the activity held by the listener target, and both return Unit. Any other id
 * throws NullPointerException when invoked.
 */
package unnamed;

import app.ui.listeners.EventSearchDialogListener;

import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EventSearchCallback extends Lambda implements Function0 {

    public final int id;
    public final Object target;

    public EventSearchCallback(int i, Object obj) {
        // The 0 passed to Lambda is the arity, matching Function0.
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                EventSearchActivity.viewModelOf(((EventSearchDialogListener) this.target).activity).onCancel();
                return Unit.INSTANCE;
            }
            throw null;
        }
        EventSearchActivity.viewModelOf(((EventSearchDialogListener) this.target).activity).onConfirm();
        return Unit.INSTANCE;
    }
}
