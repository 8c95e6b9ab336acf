/*
 * Asks a user who is already logged in to confirm their identity, by password or through a
 * fingerprint dialog. onCreate reads the current user id from the LoginManagerImpl singleton. On a
 * first creation it shows the fingerprint prompt when the key store is available and the caller
 * enabled it. It then creates a VerificationTask whose callback fills in the user's display name
 * and reveals the form. The onSuccess, onError, onCancelled and onRetryRequested overrides report
 * the outcome as a verification event and, except on error, set the result and finish.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import app.core.LoginManager;
import app.core.LoginManagerImpl;
import jp.co.valvilio.senior.app.R;
import app.user.nameinfo.NameInfo;
import app.user.ui.BaseLoginActivity;
import app.user.ui.FingerprintDialog;
import app.sdk.user.auth.core.ui.verification.VerificationTask;
import app.store.PolicyUtils;
import app.ui.dimens.events.BannerLoaderFactory;

import java.util.Map;

public class VerificationActivity extends BaseLoginActivity
        implements View.OnClickListener, CompoundButton.OnCheckedChangeListener,
        FingerprintDialog.FingerprintDialogListener {

    /**
     * Request code checked in onActivityResult; other codes go to the base class.
     */
    private static final int FINGERPRINT_REQUEST = 1;

    public VerificationTask verificationTask;
    public VerificationTask.Callback verificationCallback;
    public View scrollView;
    public TextView userNameView;
    public EditText passwordField;
    public CheckBox showPasswordCheckBox;
    /**
     * Id of the current login; when null no task is created and the form stays hidden.
     */
    public String loginId;
    /**
     * Set when the fingerprint request returns OK, and consumed in onResumeFragments.
     */
    public boolean fingerprintRetryPending;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finishIfNotLoggedIn();

        inflateMainView(R.layout.user__verification_main_view);
        BannerLoaderFactory.sendEvent((Context) this, "_rem_user_verification_start", (Map) null);

        final Button confirmButton = (Button)findViewById(R.id.user__confirm);
        final TextView messageView = (TextView)findViewById(R.id.user__message);
        final TextView resetView = (TextView)findViewById(R.id.user__forgot_userid_password);
        final TextView ppView = (TextView)findViewById(R.id.user__privacy_policy);
        final TextView helpView = (TextView)findViewById(R.id.user__help);

        confirmButton.setOnClickListener(this);
        messageView.setText(getIntent().getStringExtra("message"));
        resetView.setOnClickListener(this);
        // Each link is shown only when the caller passed the matching intent extra.
        resetView.setVisibility(getIntent().hasExtra("passwordResetIntent") ?
                View.VISIBLE : View.GONE);
        ppView.setOnClickListener(this);
        ppView.setVisibility(getIntent().hasExtra("ppIntent") ? View.VISIBLE : View.GONE);
        helpView.setOnClickListener(this);
        helpView.setVisibility(getIntent().hasExtra("helpIntent") ? View.VISIBLE : View.GONE);

        scrollView = findViewById(R.id.user__scroll_view);
        userNameView = (TextView)findViewById(R.id.user__name);
        passwordField = (EditText)findViewById(R.id.user__password);
        showPasswordCheckBox = (CheckBox)findViewById(R.id.user__show_password);
        showPasswordCheckBox.setOnCheckedChangeListener(this);

        // The cast expects the singleton to be a LoginManagerImpl.
        final LoginManagerImpl manager = (LoginManagerImpl) LoginManager.instance;
        loginId = manager.apiClient.getUserId();
        scrollView.setVisibility(View.GONE);

        // Only on first creation, so a recreated activity does not open a second dialog; the
        // keyboard is shown only when no fingerprint prompt appears.
        if (savedInstanceState == null) {
            boolean fingerprintEnabled = manager.keyStore.isAvailable() && getIntent().getBooleanExtra("fingerprintEnabled", false);
            if (fingerprintEnabled) {
                showFingerprintPrompt();
            }
            setKeyboardVisible(!fingerprintEnabled);
        }

        if (loginId == null) {
            return;
        }

        showProgress(R.string.user__progress_general);
        // With no profile the raw loginId is shown as the user name; otherwise the profile's
        // display name is shown, falling back on loginId.
        verificationCallback = userProfile -> {
            dismissProgress();

            final NameInfo user =
                    (userProfile == null ? null : NameInfo.fromProfile(userProfile));
            final String loginId = VerificationActivity.this.loginId;
            final String userName = user == null ? loginId :
                    user.getDisplayName(VerificationActivity.this, loginId);
            //noinspection deprecation
            userNameView.setText(Html.fromHtml(getString(R.string.user__verification_user, userName)));
            scrollView.setVisibility(View.VISIBLE);
        };
        // Kept so that onDestroy can cancel it.
        verificationTask = VerificationTask.create(loginId, verificationCallback);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (verificationTask != null) {
            verificationTask.cancel(true);
            verificationTask = null;
        }
    }

    @Override
    public void onSuccess(Void result) {
        BannerLoaderFactory.sendVerificationResult(this, "password");
        finishWithResult(RESULT_OK);
    }

    @Override
    public void onError(final Exception e) {
        // The screen stays open after an error so the user can try again.
        super.onError(e);
        BannerLoaderFactory.sendVerificationResult(this, "failed");
    }

    @Override
    public void onCancelled() {
        BannerLoaderFactory.sendVerificationResult(this, "canceled");
        finishWithResult(RESULT_CANCELED);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch(requestCode) {
        case FINGERPRINT_REQUEST:
            // A non-OK result means the user will type a password, so the keyboard is brought up.
            if (resultCode == RESULT_OK) {
                fingerprintRetryPending = true;
            } else {
                setKeyboardVisible(true);
            }
            break;
        default:
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onResumeFragments() {
        super.onResumeFragments();

        if (fingerprintRetryPending) {
            // Reopen the fingerprint prompt deferred from onActivityResult()
            fingerprintRetryPending = false;
            showFingerprintPrompt();
            // The keyboard is hidden while the fingerprint dialog is showing.
            setKeyboardVisible(false);
        }
    }

    @Override
    public void onClick(final View v) {
        final int viewId = v.getId();

        Intent launchIntent = null;
        if (viewId == R.id.user__confirm) {
            // Unchecking first masks the password again through onCheckedChanged before it is
            // submitted.
            showPasswordCheckBox.setChecked(false);
            loginWithCredentials(loginId, passwordField.getText().toString());
        } else if (viewId == R.id.user__forgot_userid_password) {
            launchIntent = getIntent().getParcelableExtra("passwordResetIntent");
        } else if (viewId == R.id.user__help) {
            launchIntent = getIntent().getParcelableExtra("helpIntent");
        } else if (viewId == R.id.user__privacy_policy) {
            launchIntent = getIntent().getParcelableExtra("ppIntent");
        }

        // launchIntent stays null for the confirm button or when the matching extra is missing.
        if (launchIntent != null) {
            PolicyUtils.startIntent(this, launchIntent);
        }
    }

    @Override
    public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
        int viewId = buttonView.getId();
        if (viewId == R.id.user__show_password) {
            // A null transformation shows the text in plain form; the cursor is then placed at the
            // end of the text.
            passwordField.setTransformationMethod(isChecked ? null : new PasswordTransformationMethod());
            passwordField.setSelection(passwordField.getText().length());
        }
    }

    @Override
    public void onUsePasswordRequested() {
        passwordField.requestFocus();
        setKeyboardVisible(true);
    }

    @Override
    public void onRetryRequested() {
        BannerLoaderFactory.sendVerificationResult(this, "fingerprint");
        // Treated as a successful verification and reported with the "fingerprint" label.
        finishWithResult(RESULT_OK);
    }

    /**
     * Passes the caller's "message" extra to the dialog when one is present, and shows the dialog
     * under the tag "fingerprint".
     */
    public final void showFingerprintPrompt() {
        String message = getIntent().getStringExtra("message");
        Bundle args = new Bundle();
        if (message != null) {
            args.putCharSequence("message", message);
        }
        FingerprintDialog fragment = new FingerprintDialog();
        fragment.setArguments(args);
        fragment.listener = null;
        fragment.show(getSupportFragmentManager(), "fingerprint");
    }

    /**
     * Does nothing when the input method service is unavailable.
     */
    public final void setKeyboardVisible(boolean visible) {
        final InputMethodManager manager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null) {
            if (visible) {
                passwordField.requestFocus();
                manager.showSoftInput(passwordField, InputMethodManager.SHOW_IMPLICIT);
            } else {
                manager.hideSoftInputFromWindow(passwordField.getWindowToken(), 0);
            }
        }
    }

    public final void finishWithResult(final int result) {
        dismissProgress();
        setResult(result);
        finish();
    }

    @Override
    public void onAuthenticationError(Exception e) {
        // Shows the error as a toast and leaves the screen open.
        showToastMessage(PolicyUtils.getErrorMessage((Context) this, e));
    }
}
