/*
 * Handles LiveData events for the point-history screen. Id 0 starts a server fetch and stores the
 * returned AsyncTask on the activity. Id 1 shows a spinning progress HUD and stores it, id 2
 * dismisses the stored HUD and id 3 opens the check-in history. Ids 1 and 2 share the activity's
 * progressHud field, so a dismiss reaches only the HUD from the latest show. Any other id throws
 * NullPointerException.
 */
package unnamed;

import android.content.Intent;
import android.os.AsyncTask;

import androidx.lifecycle.Observer;

import com.kaopiz.kprogresshud.KProgressHUD;

import jp.co.valvilio.rakukatsu.app.ui.activity.CheckInHistoryActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.PointHistoryActivity;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import app.barcode.ui.RpcManager;
import app.core.ApiClient;
import app.core.LoginManager;
import app.core.LoginManagerImpl;

public final class PointHistoryObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public PointHistoryObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) obj;
                PointHistoryActivity pointHistoryActivity = (PointHistoryActivity) this.target;
                // The HUD is shown before its reference is stored. A second show overwrites the
                // field, leaving the earlier HUD with no reference for id 2 to dismiss.
                KProgressHUD hud = KProgressHUD.create(pointHistoryActivity);
                hud.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
                hud.show();
                Intrinsics.checkExpressionValueIsNotNull(hud, "KProgressHUD.create(cont…)\n                .show()");
                pointHistoryActivity.progressHud = hud;
            } else if (i == 2) {
                Unit unit2 = (Unit) obj;
                KProgressHUD kProgressHUD = ((PointHistoryActivity) this.target).progressHud;
                // A dismiss before any show finds null and does nothing.
                if (kProgressHUD != null) {
                    kProgressHUD.dismiss();
                }
            } else if (i == 3) {
                Unit unit3 = (Unit) obj;
                ((PointHistoryActivity) this.target).startActivity(new Intent((PointHistoryActivity) this.target, CheckInHistoryActivity.class));
            } else {
                throw null;
            }
        } else {
            Unit unit4 = (Unit) obj;
            PointHistoryActivity pointHistoryActivity2 = (PointHistoryActivity) this.target;
            // The fetch receives the activity twice, the user id from the login manager's API
            // client, the secret from the activity's secure storage, and false as its last flag.
            RpcManager instance = RpcManager.instance;
            PointHistoryActivity pointHistoryActivity3 = (PointHistoryActivity) this.target;
            // The shared LoginManager instance is cast to LoginManagerImpl to reach apiClient, so
            // another implementation would cause a ClassCastException here.
            LoginManager loginManager = LoginManager.instance;
            Intrinsics.checkExpressionValueIsNotNull(loginManager, "LoginManager.getInstance()");
            ApiClient apiClient = ((LoginManagerImpl) loginManager).apiClient;
            Intrinsics.checkExpressionValueIsNotNull(apiClient, "LoginManager.getInstance().loginService");
            String userId = apiClient.getUserId();
            AsyncTask task = instance.fetchFromServer(pointHistoryActivity3, userId, ((PointHistoryActivity) this.target).secureStorageLazy.getValue().getSecret(), (PointHistoryActivity) this.target, false);
            Intrinsics.checkExpressionValueIsNotNull(task, "RPCManager.INSTANCE.vali…accessToken, this, false)");
            // A later id 0 event overwrites this field with the new task.
            pointHistoryActivity2.validationTask = task;
        }
    }
}
