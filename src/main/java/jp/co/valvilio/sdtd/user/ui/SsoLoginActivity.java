/*
 * Runs a single-sign-on login screen. On a fresh start it loads the device's accounts on a
 * background task and offers the matching account, or the first one, as a "log in as" choice. When
 * no account is found it asks Google Smart Lock for a saved password credential, and falls back to
 * a separate password login screen when that also gives nothing. Results from the background load
 * and from Smart Lock arrive through weakly held callback classes that forward to static methods.
 * The fields userId, account, the two Smart Lock flags, the credential and showingPasswordLogin
 * are saved and restored across recreation, and a restored in-progress state stops a fresh account
 * load.
 */
package jp.co.valvilio.sdtd.user.ui;

import android.content.Intent;
import android.content.IntentSender;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextPaint;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialRequest;
import com.google.android.gms.auth.api.credentials.CredentialRequestResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Status;

import app.core.IntentLoginException;
import app.core.NotLoggedInException;
import jp.co.valvilio.senior.app.R;
import app.core.account.AccountInfo;
import app.core.account.AccountNotFoundException;
import app.user.nameinfo.NameInfo;
import app.store.PolicyUtils;
import app.user.tasks.NameFieldsLoadTask;
import app.user.tasks.ResultCallback;
import app.ui.dimens.events.BannerLoaderFactory;
import app.user.ui.BaseLoginActivity;
import app.user.ui.SsoThirdActionListener;
import app.user.ui.SsoFirstActionListener;
import app.user.ui.SsoSecondActionListener;
import app.user.ui.SsoCredentialClickListener;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SsoLoginActivity extends BaseLoginActivity {

    private static final String TAG = "SsoLoginActivity";

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate; KEY_USER_NAME holds
     * the NameInfo parcelable, not a name string.
     */
    private static final String KEY_IS_SMARTLOCK_REQUESTING = "isSmartLockRequesting";
    private static final String KEY_IS_SMARTLOCK_RESOLVING = "isSmartLockResolving";
    private static final String KEY_SMARTLOCK_CREDENTIAL = "smartLockCredential";
    private static final String KEY_USER_ID = "userId";
    private static final String KEY_USER_NAME = "userName";
    private static final String KEY_IS_SHOWING_PASSWORD_LOGIN_ACTIVITY = "isShowingPasswordLoginActivity";

    /**
     * Request codes that onActivityResult uses to tell the password screen from the Smart Lock
     * resolution; any other code goes to the base class.
     */
    private static final int PASSWORD_LOGIN_REQUEST_CODE = 1;
    private static final int SMARTLOCK_REQUEST_CODE = 2;

    /**
     * Null when PolicyUtils returns no client, which turns Smart Lock off for this instance.
     */
    public GoogleApiClient smartLockClient;
    /**
     * onAccountsLoaded clears this before its first request, so each created instance asks Smart
     * Lock at most once; a second load goes straight to password login.
     */
    public boolean smartLockAvailable;
    /**
     * Requesting is set once a request has been issued, and resolving is set while the resolution
     * screen is shown; onActivityResult and onCredentialReceived clear both.
     */
    public boolean smartLockRequesting;
    public boolean smartLockResolving;
    public Credential smartLockCredential;
    /**
     * The running account load, or null; cancelAccountLoad cancels it and resets it to null.
     */
    public AsyncTask<Void, Void, List<AccountInfo>> accountLoadTask;
    /**
     * Id of the account on offer; it selects the matching account in onAccountsLoaded and labels
     * the password screen after an authentication error.
     */
    public String userId;
    public NameInfo account;
    /**
     * True from launchPasswordLogin until handleLoginResult, and saved so that a recreated
     * instance does not start another load while the password screen is up.
     */
    public boolean showingPasswordLogin;

    /**
     * Forwards a result delivered to SmartLockCallback to the instance handler.
     */
    public static void onSmartLockResult(SsoLoginActivity activity, CredentialRequestResult result) {
        activity.handleSmartLockResult(result);
    }

    public static void openPrivacyPolicy(SsoLoginActivity activity) {
        // Starts the intent the caller passed as "ppIntent"; onCreate hides this link when that
        // extra is absent, and a local broadcast announces the tap.
        PolicyUtils.startIntent(activity, (Intent) activity.getIntent().getParcelableExtra("ppIntent"));
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.privacypolicy_at_ssologin");
    }

    public static void openHelp(SsoLoginActivity activity) {
        PolicyUtils.startIntent(activity, (Intent) activity.getIntent().getParcelableExtra("helpIntent"));
        activity.sendLocalBroadcast("com.valvilio.esd.sdk.events.user.login.help_at_ssologin");
    }

    public static void launchOtherAccountLogin(SsoLoginActivity activity) {
        // An empty label with labelIsSso true opens the password screen with no user id and with
        // the normal transition animation.
        activity.launchPasswordLogin("", true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the in-flight flags and the credential lets onCreate see that a Smart Lock flow
        // had started and skip reloading accounts.
        outState.putBoolean(KEY_IS_SMARTLOCK_REQUESTING, smartLockRequesting);
        outState.putBoolean(KEY_IS_SMARTLOCK_RESOLVING, smartLockResolving);
        outState.putParcelable(KEY_SMARTLOCK_CREDENTIAL, smartLockCredential);
        outState.putString(KEY_USER_ID, userId);
        outState.putParcelable(KEY_USER_NAME, account);
        outState.putBoolean(KEY_IS_SHOWING_PASSWORD_LOGIN_ACTIVITY, showingPasswordLogin);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // smartLockAvailable is worked out again on every creation rather than restored, so a
        // recreated instance may ask Smart Lock again.
        smartLockClient = PolicyUtils.createCredentialsClient(this, 99992);
        smartLockAvailable = smartLockClient != null;

        if (savedInstanceState != null) {
            smartLockRequesting = savedInstanceState.getBoolean(KEY_IS_SMARTLOCK_REQUESTING);
            smartLockResolving = savedInstanceState.getBoolean(KEY_IS_SMARTLOCK_RESOLVING);
            smartLockCredential = savedInstanceState.getParcelable(KEY_SMARTLOCK_CREDENTIAL);
            userId = savedInstanceState.getString(KEY_USER_ID);
            account = savedInstanceState.getParcelable(KEY_USER_NAME);
            showingPasswordLogin = savedInstanceState.getBoolean(
                    KEY_IS_SHOWING_PASSWORD_LOGIN_ACTIVITY);
        }

        setTitle(R.string.user__login);

        inflateMainView(R.layout.user__ssologin_main_view);
        final View otherAccountButton = findViewById(R.id.user__login_other_account);
        otherAccountButton.setOnClickListener(new SsoFirstActionListener(SsoLoginActivity.this));

        final View ppLink = findViewById(R.id.user__privacy_policy);
        ppLink.setOnClickListener(new SsoSecondActionListener(SsoLoginActivity.this));
        // Links whose target intent the caller did not supply are hidden.
        if (!getIntent().hasExtra("ppIntent")) {
            ppLink.setVisibility(View.GONE);
        }

        final View helpLink = findViewById(R.id.user__help);
        helpLink.setOnClickListener(new SsoThirdActionListener(SsoLoginActivity.this));
        if (!getIntent().hasExtra("helpIntent")) {
            helpLink.setVisibility(View.GONE);
        }

        findViewById(R.id.user__login).setOnClickListener(
                new SsoCredentialClickListener(SsoLoginActivity.this));

        // On a fresh start account is still null, so this hides the main view until accounts load;
        // after a restore it redraws the saved account.
        refreshAccountView();

        // Any of these means an account was already chosen, or a Smart Lock request or resolution
        // was under way before recreation.
        boolean credentialFetchPending = userId != null ||
                smartLockRequesting ||
                smartLockResolving ||
                smartLockCredential != null;
        if (credentialFetchPending || showingPasswordLogin) {
            // Login state was restored, so the accounts are not loaded again.
            return;
        }

        loadAccounts();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancelAccountLoad also dismisses the progress indicator.
        cancelAccountLoad();
    }

    @Override
    public void onError(final Exception e) {
        dismissProgress();

        // Authentication-type failures reopen the password screen prefilled with the current
        // userId, with animation; any other error gets the base class handling.
        if (e instanceof AuthFailureError ||
                e instanceof AccountNotFoundException ||
                e instanceof NotLoggedInException) {
            Log.w(TAG, "Authentication error during sso login", e);
            launchPasswordLogin(userId, true);
            return;
        }

        super.onError(e);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        switch (requestCode) {
            case SMARTLOCK_REQUEST_CODE:
                // Both flags are cleared before the result is handled, so a later save does not
                // report a flow still in progress.
                smartLockRequesting = false;
                smartLockResolving = false;
                if (resultCode == RESULT_OK) {
                    // A cancelled resolution or a non-OK result counts as no credential, which
                    // leads to password login.
                    final Credential credential = data.getParcelableExtra(
                            "com.google.android.gms.credentials.Credential");
                    onCredentialReceived(credential);
                } else {
                    onCredentialReceived(null);
                }
                break;
            case PASSWORD_LOGIN_REQUEST_CODE:
                handleLoginResult(resultCode);
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The button width can change with the configuration, so the labels are rebuilt and the
        // name is measured again.
        refreshAccountView();
    }

    /**
     * Sets the welcome, other-account and login-button texts from the account's display name, and
     * shows the main view only when an account is set; the privacy notice is set in both cases.
     */
    public final void refreshAccountView() {
        if (account != null) {
            final String name = account.getDisplayName(SsoLoginActivity.this, userId);

            //noinspection deprecation
            setTextById(R.id.user__welcome, Html.fromHtml(getString(R.string.user__welcome_user, name)));
            setTextById(R.id.user__login_other_account_label,
                    getString(R.string.user__login_other_account_label, name));
            setTextById(R.id.user__login, getString(R.string.user__login_as, name));

            final Button loginButton = (Button) findViewById(R.id.user__login);
            final ViewTreeObserver observer = loginButton.getViewTreeObserver();
            // The button's width is only known after layout, so the fit check runs in a one-shot
            // layout listener.
            observer.addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            // Removed first, so that the setText below, which can trigger another
                            // layout, does not run this check again.
                            removeLayoutListener(loginButton.getViewTreeObserver(), this);

                            // Shorten the name until the label fits into the button
                            final TextPaint paint = loginButton.getPaint();
                            float textWidth = paint.measureText(loginButton.getText().toString());
                            int buttonWidth = loginButton.getWidth();
                            int pl = loginButton.getPaddingLeft();
                            int pr = loginButton.getPaddingRight();
                            // Space for text inside the padding; for example a 300px button with
                            // 16px padding on each side leaves 268px.
                            float buttonTextWidth = buttonWidth - pl - pr;
                            if (textWidth < buttonTextWidth) {
                                return;
                            }

                            // Drops one character at a time from the end and remeasures the whole
                            // label with an ellipsis until it fits or the name is empty. For
                            // example, if the label still overflows with 7 characters but fits
                            // with 6, the button shows the first 6 characters followed by "…". If
                            // nothing fits, only the ellipsis is shown.
                            int i = name.length();
                            String truncated = name;
                            while (textWidth >= buttonTextWidth && i != 0) {
                                i--;
                                truncated = name.substring(0, i);
                                textWidth = paint.measureText(getString(R.string.user__login_as,
                                        truncated + "\u2026"));
                            }
                            loginButton.setText(getString(R.string.user__login_as, truncated + "\u2026"));

                        }
                    });
        }

        setTextById(R.id.user__privacy_policy_notice, PolicyUtils.getPrivacyNotice(this));
        findViewById(R.id.user__main_view).setVisibility(account == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Expects viewId to name a TextView or a subclass such as Button.
     */
    public final void setTextById(final int viewId, final CharSequence text) {
        final TextView textView = (TextView) findViewById(viewId);
        textView.setText(text);
    }

    public static void removeLayoutListener(final ViewTreeObserver observer,
                                            final ViewTreeObserver.OnGlobalLayoutListener listener) {
        observer.removeOnGlobalLayoutListener(listener);
    }

    /**
     * Cancels any earlier load, shows progress and runs the load on the thread pool with a
     * NamesCallback, whose onSuccess and onError forward to onAccountsLoaded and
     * onAccountsLoadFailed.
     */
    public final void loadAccounts() {
        cancelAccountLoad();
        showProgress(R.string.user__progress_general);

        final ResultCallback callback = new NamesCallback(this);
        accountLoadTask = new NameFieldsLoadTask(callback).executeOnExecutor(
                AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Dismisses progress even when no task exists, so callers also use it to clear the spinner.
     */
    public final void cancelAccountLoad() {
        if (accountLoadTask != null) {
            accountLoadTask.cancel(true);
            accountLoadTask = null;
        }
        dismissProgress();
    }

    /**
     * With no saved userId the first account is chosen; otherwise only the account whose id equals
     * userId is. For example, a saved "b" among accounts "a" and "b" picks "b", while a saved "c"
     * picks nothing and clears both userId and account.
     */
    public static void onAccountsLoaded(final SsoLoginActivity activity,
                                        final List<AccountInfo> accountInfoList) {
        activity.cancelAccountLoad();

        AccountInfo selectedInfo = null;
        if (!accountInfoList.isEmpty()) {
            if (activity.userId == null) {
                selectedInfo = accountInfoList.get(0);
            } else {
                for (AccountInfo info : accountInfoList) {
                    final String accountUserId = info.getUserId();
                    if (accountUserId.equals(activity.userId)) {
                        selectedInfo = info;
                        break;
                    }
                }
            }
        }

        if (selectedInfo != null) {
            BannerLoaderFactory.sendEvent(activity, "_rem_sso_credential_found", BannerLoaderFactory.mapOf("source", "device"));
        }

        if (selectedInfo == null) {
            activity.userId = null;
            activity.account = null;
        } else {
            activity.userId = selectedInfo.getUserId();
            activity.account = NameInfo.fromProfile(selectedInfo);
        }

        // When an account was found, the screen waits for the user to tap login; only with no
        // account does the code move on to Smart Lock or password login.
        activity.refreshAccountView();
        if (activity.userId != null) {
            return;
        }

        if (activity.smartLockAvailable) {
            // Cleared before the request so that a reload after the password screen does not query
            // Smart Lock a second time.
            activity.smartLockAvailable = false;

            // Request saved password credentials from Smart Lock
            final CredentialRequest request = new CredentialRequest.Builder()
                    .setPasswordLoginSupported(true)
                    .build();
            activity.showProgress(R.string.user__progress_general);
            try {
                // The result comes back through SmartLockCallback within 15 seconds; the
                // requesting flag is set only after the request was issued without throwing.
                Auth.CredentialsApi.request(activity.smartLockClient, request)
                        .setResultCallback(new SmartLockCallback(activity), 15L, TimeUnit.SECONDS);
                activity.smartLockRequesting = true;
            } catch (Exception ex) {
                // Any failure to issue the request drops the spinner and falls back to password
                // login without animation.
                Log.e(TAG, "Could not request Smart Lock credential: " + ex.toString());
                activity.dismissProgress();
                activity.launchPasswordLogin("", false);
            }
        } else {
            activity.launchPasswordLogin("", false);
        }
    }

    public static void onAccountsLoadFailed(SsoLoginActivity activity, Exception e) {
        activity.cancelAccountLoad();
        Log.w(TAG, "Unable to load list of accounts", e);
        // IntentLoginException goes to PolicyUtils.resolveError; any other failure opens password
        // login.
        if (e instanceof IntentLoginException) {
            PolicyUtils.resolveError(activity, e);
        } else {
            activity.launchPasswordLogin("", false);
        }
    }

    /**
     * Builds the launch intent for PasswordLoginActivity from a LoginLinksBuilder, copying the
     * help and privacy intents this screen received. When the builder has no registration intent,
     * a view intent for the default register URL resource is added, so the extras always hold at
     * least that one.
     */
    public final void launchPasswordLogin(String labelUserId, boolean labelIsSso) {
        final Intent helpIntent = getIntent().getParcelableExtra("helpIntent");
        final Intent ppIntent = getIntent().getParcelableExtra("ppIntent");

        final PasswordLoginActivity.LoginLinksBuilder builder = new PasswordLoginActivity.LoginLinksBuilder(this);

        if (helpIntent != null) {
            builder.helpIntent = helpIntent;
        }

        if (ppIntent != null) {
            builder.privacyPolicyIntent = ppIntent;
        }

        // A null label leaves builder.label as the builder constructed it.
        if (labelUserId != null) {
            builder.label = labelUserId;
        }

        Intent intent = new Intent(builder.context, PasswordLoginActivity.class);
        final String builderUserId = builder.label;
        if (builderUserId != null) {
            intent.putExtra("userId", builderUserId);
        }
        final Intent passwordResetIntent = builder.forgotPasswordIntent;
        if (passwordResetIntent != null) {
            intent.putExtra("passwordResetIntent", passwordResetIntent);
        }
        final Intent registrationIntent = builder.registrationIntent;
        if (registrationIntent != null) {
            intent.putExtra("registrationIntent", registrationIntent);
        } else {
            intent.putExtra("registrationIntent",
                    PolicyUtils.viewIntent(builder.context.getText(R.string.user__register_default_url)));
        }
        final Intent builderPpIntent = builder.privacyPolicyIntent;
        if (builderPpIntent != null) {
            intent.putExtra("ppIntent", builderPpIntent);
        }
        final Intent builderHelpIntent = builder.helpIntent;
        if (builderHelpIntent != null) {
            intent.putExtra("helpIntent", builderHelpIntent);
        }

        // When the caller supplied "passwordInputLoginIntent", that intent is launched instead.
        // The built extras are merged with its own extras, and its own values win on a shared key:
        // if both hold "userId", the caller's value is kept.
        Intent pwLoginIntent = getIntent().getParcelableExtra("passwordInputLoginIntent");
        Bundle extras = intent.getExtras();
        if (pwLoginIntent != null) {
            if (extras != null) {
                Bundle pwLoginExtras = pwLoginIntent.getExtras();
                if (pwLoginExtras != null) {
                    extras.putAll(pwLoginExtras);
                }
                pwLoginIntent.putExtras(extras);
            }
            intent = pwLoginIntent;
        }

        startActivityForResult(intent, PASSWORD_LOGIN_REQUEST_CODE);
        // Set after launching; handleLoginResult clears it when the result returns.
        showingPasswordLogin = true;
        // Automatic fallbacks pass labelIsSso false and appear without a transition;
        // user-initiated ones keep the animation.
        if (!labelIsSso) {
            overridePendingTransition(0, 0);
        }
    }

    /**
     * Any code other than 100 ends this screen with the same code, passing the password screen's
     * outcome on to this screen's caller.
     */
    public final void handleLoginResult(final int resultCode) {
        showingPasswordLogin = false;
        // Result 100 from the password login screen reloads the account list
        if (resultCode != 100) {
            dismissProgress();
            setResult(resultCode);
            finish();
        } else {
            loadAccounts();
        }
    }

    /**
     * Stores the credential and clears both Smart Lock flags. A non-null credential becomes the
     * offered account, and a null one opens password login.
     */
    public final void onCredentialReceived(final Credential credential) {
        dismissProgress();
        smartLockRequesting = false;
        smartLockResolving = false;
        smartLockCredential = credential;

        if (credential != null) {
            userId = credential.getId();

            // The name comes from the given and family names when both exist, otherwise from the
            // full name, otherwise from the id; for example a credential with name "A B" and no
            // given name yields NameInfo("A B", null).
            if (credential.getGivenName() != null && credential.getFamilyName() != null) {
                account = new NameInfo(credential.getGivenName(), credential.getFamilyName());
            } else if (credential.getName() != null) {
                account = new NameInfo(credential.getName(), null);
            } else {
                account = new NameInfo(userId, null);
            }

            refreshAccountView();
            BannerLoaderFactory.sendEvent(this, "_rem_sso_credential_found", BannerLoaderFactory.mapOf("source", (Object) "smart-lock"));
        } else {
            Log.i(TAG, "Unable to obtain SmartLock credential");
            launchPasswordLogin("", false);
        }
    }

    /**
     * On success the credential is used directly. A status code 6 that carries a resolution starts
     * the resolution screen, whose result comes back through onActivityResult with
     * SMARTLOCK_REQUEST_CODE. A failure to start it, or any other status, counts as no credential.
     */
    public final void handleSmartLockResult(final CredentialRequestResult smartLockResult) {
        Status status = smartLockResult.getStatus();
        if (status.isSuccess()) {
            onCredentialReceived(smartLockResult.getCredential());
            return;
        }

        if (status.getStatusCode() == 6 && status.hasResolution()) {
            Log.i(TAG, "Starting requested SmartLock resolution for status: " + status.getStatusMessage());
            try {
                status.startResolutionForResult(this, SMARTLOCK_REQUEST_CODE);
                smartLockResolving = true;
                return;
            } catch (IntentSender.SendIntentException e) {
                Log.e(TAG, "Could not start SmartLock resolution: " + e.getLocalizedMessage());
            }
        }

        Log.e(TAG, "Non-resolvable SmartLock error: " + status.getStatusMessage());
        onCredentialReceived(null);
    }

    /**
     * Holds the activity weakly so a pending load does not keep it alive; results that arrive
     * after it has been collected are dropped.
     */
    public static class NamesCallback implements ResultCallback<List<AccountInfo>> {

        public final WeakReference<SsoLoginActivity> activityRef;

        public NamesCallback(SsoLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onSuccess(final List<AccountInfo> result) {
            final SsoLoginActivity activity = activityRef.get();
            if (activity != null) {
                onAccountsLoaded(activity, result);
            }
        }

        @Override
        public void onError(final Exception e) {
            final SsoLoginActivity activity = activityRef.get();
            if (activity != null) {
                onAccountsLoadFailed(activity, e);
            }
        }
    }

    /**
     * Same weak-reference forwarding as NamesCallback, for the Smart Lock credential request.
     */
    public static class SmartLockCallback implements com.google.android.gms.common.api.ResultCallback<CredentialRequestResult> {

        public final WeakReference<SsoLoginActivity> activityRef;

        public SmartLockCallback(SsoLoginActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onResult(final CredentialRequestResult result) {
            final CredentialRequestResult credentialResult = result;
            final SsoLoginActivity activity = activityRef.get();
            if (activity != null) {
                onSmartLockResult(activity, credentialResult);
            }
        }
    }
}
