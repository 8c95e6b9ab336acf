/*
 * A no-argument callback for a settings dialog. Id 0 reports approval and id 1 reports a skip to
 * the view model of the activity kept by the DialogHandler target, each returning Unit. Any other
 * id throws NullPointerException.
 */
package unnamed;

import jp.co.valvilio.rakukatsu.app.ui.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SettingsCallback extends Lambda implements Function0 {

    public final int id;
    public final Object target;

    public SettingsCallback(int i, Object obj) {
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
                SettingsActivity.viewModelOf(((SettingsActivity.DialogHandler) this.target).activity).onSkipClicked();
                return Unit.INSTANCE;
            }
            throw null;
        }
        SettingsActivity.viewModelOf(((SettingsActivity.DialogHandler) this.target).activity).onApproved();
        return Unit.INSTANCE;
    }
}
