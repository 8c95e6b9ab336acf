/*
 * Closes or steps back in the web-view screen on LiveData events. Id 0 calls onBackPressed, which
 * goes through the activity's back handling, while id 1 finishes the activity directly. Any other
 * id throws NullPointerException.
 */
package unnamed;

import androidx.lifecycle.Observer;

import jp.co.valvilio.rakukatsu.app.ui.activity.WebViewActivity;

import kotlin.Unit;

public final class WebViewObserver<T> implements Observer<T> {

    public final int id;
    public final Object target;

    public WebViewObserver(int i, Object obj) {
        this.id = i;
        this.target = obj;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object obj) {
        int i = this.id;
        if (i != 0) {
            if (i == 1) {
                Unit unit = (Unit) obj;
                ((WebViewActivity) this.target).finish();
                return;
            }
            throw null;
        }
        Unit unit2 = (Unit) obj;
        ((WebViewActivity) this.target).onBackPressed();
    }
}
