/*
 * Collects a user ID and password, delegates the login to PasswordLoginClickListener, and after
 * success tries to save the credential through the Play services Credentials API before finishing
 * with RESULT_OK. onCreate inflates the login layout into a stub and hides the reset, privacy and
 * help links when their extras are absent from the launch intent. It also wraps each click
 * listener so focus is cleared and the keyboard hidden first. onSuccess starts a
 * SaveCredentialTask whose callback builds the credential and saves it, and SaveResultCallback
 * routes the save status to handleCredentialResult. That method either finishes or starts a
 * resolution with request code 2, whose result onActivityResult turns into finishWithResult. The
 * static open* helpers send a local broadcast and start an intent carried in the launch extras.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import app.core.IdRes;
import app.user.LayoutRes;
import app.core.StringResources;
import app.user.nameinfo.NameInfo;
import app.user.ui.BaseLoginActivity;
import app.user.ui.LoginIntentClickListener;
import app.user.ui.LogoutIntentClickListener;
import app.user.ui.PasswordLoginClickListener;
import app.user.ui.PasswordLoginClickListener2;
import app.user.ui.PasswordLoginSecondaryClickListener;
import app.user.ui.PasswordVisibilityToggleListener;
import app.user.ui.tasks.SaveCredentialTask;
import app.store.PolicyUtils;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

/**
 * A password login activity.
 */
public class PasswordLoginActivity extends BaseLoginActivity {

    /** The log tag. **/
    public static final String logTag = PasswordLoginActivity.class.getCanonicalName();

    /** The value of the User ID entered. **/
    public String userId;

    /** The value of the password entered. **/
    public String password;

    /** The input field for the user ID. **/
    public EditText userIdInput;

    /** The input field for the password. **/
    public EditText passwordInput;

    /** The "show password" checkbox. **/
    public CheckBox showPasswordCheckBox;

    /**
     * onSuccess checks this for null and, when it is null, skips saving and finishes directly.
     */
    public GoogleApiClient apiClient;

    /** The credential save task. **/
    public SaveCredentialTask saveTask;

    /** The callback handle. **/
    public SaveCredentialTask.SaveCallback saveCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        apiClient = PolicyUtils.createCredentialsClient(this, 99991);

        Intent inputIntent = getIntent();
        // Only the presence of each extra decides whether its link is shown. The open* helpers
        // later read the same keys.
        boolean haveReset = inputIntent.hasExtra("passwordResetIntent");
        boolean havePrivacy = inputIntent.hasExtra("ppIntent");
        boolean haveHelp = inputIntent.hasExtra("helpIntent");

        setContentView(LayoutRes.user__base_activity);
        // The base layout supplies a ViewStub, and the password layout must be inflated into it
        // before any findViewById below, or those lookups find nothing.
        ViewStub templateStub = (ViewStub) findViewById(IdRes.user__main_view_stub);
        templateStub.setLayoutResource(LayoutRes.user__passwordlogin_main_view);
        templateStub.inflate();

        setTitle(StringResources.user__login);

        Button login = (Button) findViewById(IdRes.user__login);
        Button registration = (Button) findViewById(IdRes.user__register);
        TextView privacyNotice = (TextView) findViewById(IdRes.user__privacy_policy_notice);
        TextView resetPassword = (TextView) findViewById(IdRes.user__forgot_userid_password);
        final TextView privacyPolicy = (TextView) findViewById(IdRes.user__privacy_policy);
        TextView help = (TextView) findViewById(IdRes.user__help);

        if (!haveReset) {
            resetPassword.setVisibility(View.GONE);
        }
        if (!havePrivacy) {
            privacyPolicy.setVisibility(View.GONE);
        }
        if (!haveHelp) {
            help.setVisibility(View.GONE);
        }

        // Final copies let the anonymous listeners reach the activity and the launch intent.
        final PasswordLoginActivity activity = this;
        final Intent intent = inputIntent;

        final View.OnClickListener loginListener = new PasswordLoginClickListener(this);
        // Clearing focus and hiding the keyboard before delegating ends editing on the input
        // fields before the delegate acts. The registration, reset, privacy policy and help
        // wrappers below repeat this pattern, each delegating to a listener built from this
        // activity and the launch intent.
        View.OnClickListener onLoginClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                PolicyUtils.hideKeyboard(activity, new View[]{view});
                loginListener.onClick(view);
            }
        };
        login.setOnClickListener(onLoginClick);

        final View.OnClickListener loginIntentClickListener =
                new LoginIntentClickListener(this, intent);
        View.OnClickListener onRegistrationClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                PolicyUtils.hideKeyboard(activity, new View[]{view});
                loginIntentClickListener.onClick(view);
            }
        };
        registration.setOnClickListener(onRegistrationClick);

        final View.OnClickListener logoutIntentClickListener =
                new LogoutIntentClickListener(this, intent);
        View.OnClickListener onResetClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                PolicyUtils.hideKeyboard(activity, new View[]{view});
                logoutIntentClickListener.onClick(view);
            }
        };
        resetPassword.setOnClickListener(onResetClick);

        final View.OnClickListener passwordLoginClickListener =
                new PasswordLoginClickListener2(this, intent);
        View.OnClickListener onPrivacyPolicyClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                PolicyUtils.hideKeyboard(activity, new View[]{view});
                passwordLoginClickListener.onClick(view);
            }
        };
        privacyPolicy.setOnClickListener(onPrivacyPolicyClick);

        final View.OnClickListener passwordLoginClickListener2 =
                new PasswordLoginSecondaryClickListener(this, intent);
        View.OnClickListener onHelpClick = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activity.getCurrentFocus() != null) {
                    activity.getCurrentFocus().clearFocus();
                }
                PolicyUtils.hideKeyboard(activity, new View[]{view});
                passwordLoginClickListener2.onClick(view);
            }
        };
        help.setOnClickListener(onHelpClick);

        // The notice text comes from PolicyUtils for this context rather than from the layout.
        privacyNotice.setText(PolicyUtils.getPrivacyNotice(this));

        userIdInput = (EditText) findViewById(IdRes.user__userid);
        passwordInput = (EditText) findViewById(IdRes.user__password);
        showPasswordCheckBox = (CheckBox) findViewById(IdRes.user__show_password);
        showPasswordCheckBox.setOnCheckedChangeListener(new PasswordVisibilityToggleListener(this));
        // if no state has been saved, get the user ID from the intent.
        if (savedInstanceState == null) {
            Intent activityIntent = getIntent();
            String registeredUserId = activityIntent.getStringExtra("userId");
            // A missing or empty "userId" extra leaves the field blank and the userId field unset.
            // A supplied one fills the field and moves focus to the password input.
            if (!TextUtils.isEmpty(registeredUserId)) {
                userId = registeredUserId;
                userIdInput.setText(registeredUserId);
                passwordInput.requestFocus();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The save callback captures this activity, so a pending task is cancelled and its
        // reference cleared once the activity is destroyed.
        if (saveTask != null) {
            saveTask.cancel(true);
            saveTask = null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 2 is the resolution started in handleCredentialResult, so the login ends
        // with RESULT_OK whatever the user chose there. Code 1 ends with result code 100 instead,
        // and any other code goes to the base class.
        switch (requestCode) {
            case 2:
                finishWithResult();
                break;
            case 1:
                setResult(100);
                finish();
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    /**
     * Every successful-login path ends here: no credentials client, a failed save, a handled save
     * status, or a returned resolution.
     */
    public final void finishWithResult() {
        dismissProgress();
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onSuccess(Void input) {
        if (apiClient != null) {
            // The credential uses the entered user ID as its identifier and carries the password.
            // A display name is added only later, from the profile.
            Credential.Builder builder = new Credential.Builder(userId);
            builder.setPassword(password);
            final PasswordLoginActivity activity = this;
            final Credential.Builder finalBuilder = builder;
            // The task delivers a profile, possibly null. A null profile, or one with neither
            // first nor last name, leaves the credential unnamed. A profile with only a last name
            // still sets a name through getDisplayName, which also receives the user ID.
            saveCallback = profile -> {
                if (profile != null) {
                    NameInfo nameInfo = NameInfo.fromProfile(profile);
                    if (nameInfo.firstName != null || nameInfo.lastName != null) {
                        finalBuilder.setName(nameInfo.getDisplayName(activity, activity.userId));
                    }
                }
                // Any exception from building or saving is logged and the login still finishes
                // successfully, so saving the credential never blocks the result.
                try {
                    // save to Smart Lock
                    CredentialsApi credentialsApi = Auth.CredentialsApi;
                    // With the 15-second timeout, the callback still receives a status if the save
                    // does not complete in time, and handleCredentialResult then finishes
                    // normally.
                    credentialsApi.save(activity.apiClient, finalBuilder.build())
                            .setResultCallback(new SaveResultCallback(activity), 15L, TimeUnit.SECONDS);
                } catch (Exception e) {
                    Log.e(logTag, "Could not save the credential into Smart Lock: "
                            + e.toString());
                    activity.finishWithResult();
                }
            };

            // Kept so onDestroy can cancel it.
            saveTask = SaveCredentialTask.start(userId, saveCallback);
        } else {
            finishWithResult();
        }
    }

    public final void handleCredentialResult(Status status) {
        // Finishing is the default. Only status code 6 with a resolution defers it to
        // onActivityResult under request code 2. If starting the resolution throws, the flag
        // reverts to true. For example, code 6 without a resolution finishes immediately.
        boolean finish = true;
        if (status.getStatusCode() == 6 && status.hasResolution()) {
            try {
                finish = false;
                status.startResolutionForResult(this, 2);
            } catch (IntentSender.SendIntentException e) {
                finish = true;
            }
        }
        if (finish) {
            finishWithResult();
        }
    }

    /**
     * Static entry point that SaveResultCallback uses to hand the status to the activity.
     */
    public static void dispatchCredentialResult(PasswordLoginActivity activity, Status status) {
        activity.handleCredentialResult(status);
    }

    /**
     * Holds the activity weakly, so a save result that arrives after the activity is collected is
     * dropped instead of reaching it.
     */
    public static class SaveResultCallback implements ResultCallback<Status> {
        /** The (WR) reference to the activity. **/
        public final WeakReference<PasswordLoginActivity> activityRef;

        public SaveResultCallback(PasswordLoginActivity activity) {
            super();
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(Status result) {
            Status credentialsStatus = (Status) result;
            PasswordLoginActivity activity = activityRef.get();
            if (activity != null) {
                PasswordLoginActivity.dispatchCredentialResult(activity, credentialsStatus);
            }
        }
    }

    /**
     * Broadcasts the event first, then starts the intent stored under "passwordResetIntent", the
     * same extra that controls the reset link's visibility in onCreate.
     */
    public static void openForgotPassword(PasswordLoginActivity activity, Intent intent) {
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.forgot_password");
        PolicyUtils.startIntent(activity, (Intent) intent.getParcelableExtra("passwordResetIntent"));
    }

    /**
     * Uses the "ppIntent" extra, which onCreate checks for the privacy policy link.
     */
    public static void openPrivacyPolicy(PasswordLoginActivity activity, Intent intent) {
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.privacypolicy_at_login");
        PolicyUtils.startIntent(activity, (Intent) intent.getParcelableExtra("ppIntent"));
    }

    /**
     * Uses the "helpIntent" extra, which onCreate checks for the help link.
     */
    public static void openHelp(PasswordLoginActivity activity, Intent intent) {
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.help_at_login");
        PolicyUtils.startIntent(activity, (Intent) intent.getParcelableExtra("helpIntent"));
    }

    /**
     * This opens registration intent.
     * @param activity the activity
     * @param intent the intent
     */
    public static void openRegistration(PasswordLoginActivity activity, Intent intent) {
        // Reads "registrationIntent", an extra whose presence onCreate does not check.
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.register");
        PolicyUtils.startIntent(activity, (Intent) intent.getParcelableExtra("registrationIntent"));
    }

    /**
     * This builder class configures the login links and the forgot password and privacy policy
     * intents.
     */
    public static class LoginLinksBuilder {
        /**
         * Label and registrationIntent start null; the other intents get defaults in the
         * constructor.
         */
        public String label;
        public Intent helpIntent;
        public Intent registrationIntent;
        public Intent forgotPasswordIntent;
        public Intent privacyPolicyIntent;
        public final Context context;

        /**
         * The privacy policy, help and forgot-password intents default to view intents built from
         * URL string resources. The setters overwrite them, and each returns the builder for
         * chaining.
         */
        public LoginLinksBuilder(Context context) {
            super();
            this.context = context;
            setPrivacyPolicyIntent(
                    PolicyUtils.viewIntent(context.getText(StringResources.user__privacy_policy_default_url)));
            setHelpIntent(PolicyUtils.viewIntent(context.getText(StringResources.user__help_default_url)));
            forgotPasswordIntent = PolicyUtils.viewIntent(
                    context.getText(StringResources.user__forgot_password_default_url));
        }

        /**
         * This sets the help intent.
         * @param intent the intent
         * @return the builder
         */
        public PasswordLoginActivity.LoginLinksBuilder setHelpIntent(Intent intent) {
            helpIntent = intent;
            return this;
        }

        public PasswordLoginActivity.LoginLinksBuilder setPrivacyPolicyIntent(Intent intent) {
            privacyPolicyIntent = intent;
            return this;
        }

    }
}
