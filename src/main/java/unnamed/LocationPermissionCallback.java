/*
 * Reports the outcome of a location permission request to the event-search view model: id 0 means
 * granted, 1 denied and 2 blocked, each returning Unit. Ids 0 and 1 also write a debug log through
 * Timber before forwarding. Any other id throws NullPointerException.
 */
package unnamed;

import app.ui.listeners.EventSearchPermissionCallback;

import jp.co.valvilio.rakukatsu.app.ui.activity.EventSearchActivity;

import kotlin.Unit;
import timber.log.Timber;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LocationPermissionCallback extends Lambda implements Function0 {

    public final int id;
    public final Object target;

    public LocationPermissionCallback(int i, Object obj) {
        super(0);
        this.id = i;
        this.target = obj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Timber.d("permission location refused");
                EventSearchActivity.viewModelOf(((EventSearchPermissionCallback) this.target).activity).onLocationPermissionDenied();
                return Unit.INSTANCE;
            } else if (i == 2) {
                // Blocked is the one outcome forwarded without a log line.
                EventSearchActivity.viewModelOf(((EventSearchPermissionCallback) this.target).activity).onLocationPermissionBlocked();
                return Unit.INSTANCE;
            } else {
                throw null;
            }
        } else {
            Timber.d("permission location granted");
            // The view model is reached through the activity stored on the callback target, as in
            // the other branches.
            EventSearchActivity.viewModelOf(((EventSearchPermissionCallback) this.target).activity).onLocationPermissionGranted();
            return Unit.INSTANCE;
        }
    }
}
