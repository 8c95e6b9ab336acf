/*
 * Base activity whose content view is a shared layout holding a view stub. Subclasses call
 * inflateMainView after onCreate to fill that stub with their own layout.
 */
package app.user.ui;

import android.os.Bundle;
import android.view.ViewStub;

import androidx.appcompat.app.AppCompatActivity;

import app.core.IdRes;
import app.user.LayoutRes;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The stub can only be found after onCreate has called setContentView. A ViewStub can be
     * inflated only once, so a second call finds no stub.
     */
    public void inflateMainView(final int layoutRes) {
        ViewStub mainStub = (ViewStub) findViewById(IdRes.user__main_view_stub);
        mainStub.setLayoutResource(layoutRes);
        mainStub.inflate();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutRes.user__base_activity);
    }
}
