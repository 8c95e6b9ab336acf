/*
 * Switch listener that shows or masks the text of the activity's password field as the checked
 * state changes.
 */
package app.user.ui;

import android.text.method.PasswordTransformationMethod;
import android.widget.CompoundButton;

import jp.co.valvilio.sdtd.user.ui.PasswordLoginActivity;

public final class PasswordVisibilityToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final PasswordLoginActivity activity;

    public PasswordVisibilityToggleListener(PasswordLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Null removes the transformation so the text shows as typed. Unchecked restores dot
        // masking.
        activity.passwordInput.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
        // Puts the cursor back at the end of the text after the display mode changes.
        activity.passwordInput.setSelection(activity.passwordInput.getText().length());
    }
}
