/*
 * Hosts a JavaScript-enabled WebView that loads the intent's data URL, titles the toolbar from an
 * intent extra and filters navigation in shouldOverrideUrlLoading. Started on the authorize URL,
 * it only waits for the callback redirect and then finishes with RESULT_OK. Otherwise a
 * terms-completion link stores the mail opt-in, tracks the agreement and asks SmsAuthManager for
 * the SMS authentication status. The answer arrives in onSuccess or onFailure, and onSuccess may
 * launch SmsAuthActivity, whose result onActivityResult turns into finishing or retrying. The
 * awaitingTermsResult flag blocks repeated terms handling during this sequence, and the error and
 * progress views are toggled by the WebView callbacks.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.auth.sms.AuthCallbacks;
import app.auth.sms.AuthResponse;
import app.auth.sms.DismissClickListener;
import app.auth.sms.SmsAuthManager;
import app.auth.sms.SmsAuthStringIds;
import app.auth.sms.SmsAuthStyles;
import app.barcode.ui.RpcManager;
import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.StringRes;
import app.barcode.ui.StyleRes;
import app.barcode.ui.ViewIds;
import app.ui.dimens.util.BannerLoaderFactory;

import com.android.volley.VolleyError;

import java.util.HashMap;
import java.util.Map;

import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity;

import com.android.volley.NoConnectionError;

public class WebViewActivity extends AppCompatActivity implements AuthCallbacks.ResultListener {

    /**
     * Tags the SmsAuthActivity launch so onActivityResult can tell its result apart from any
     * other.
     */
    private static final int REQUEST_CODE_USER_APPROVAL = 12;

    public WebView webView;
    public boolean handleLinksExternally;
    public String url;
    /**
     * Set once the terms-completion link is handled; cleared only by a failed or non-SUCCESS
     * status check or a non-OK approval result, so repeated taps meanwhile are swallowed.
     */
    public boolean awaitingTermsResult;
    public ProgressDialog progressDialog;
    public View errorView;
    public View progressView;
    /**
     * Set by setErrorVisible; while true, the progress callback keeps the WebView hidden until a
     * reload passes 50% and the error view is no longer visible.
     */
    public boolean webViewHidden;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_webview);
        final Toolbar toolbar = findViewById(ViewIds.toolbar);
        final TextView title = findViewById(ViewIds.toolbar_title);
        setSupportActionBar(toolbar);

        final ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The default title is used only when extras exist but lack the title key; with no
            // extras at all the layout's title text stays.
            final String titleText = extras.getString("rpcsdk.intent.extra.TITLE", getString(StringRes.rpcsdk_r_point_card_title));
            title.setText(titleText);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        progressView = findViewById(ViewIds.rpcsdk_webview_progress);
        webView = findViewById(ViewIds.web_view);
        WebSettings webSettings = webView.getSettings();
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView pWebView, int newProgress) {
                // At 100% the bar slides up by its own height after 200 ms and is then set GONE;
                // below 100%, a GONE bar is made visible and slides back to 0 after 500 ms, so a
                // new load after a finished one shows the bar again.
                if (newProgress == 100) {
                    progressView.animate().translationY(-1 * progressView.getHeight()).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            progressView.setVisibility(View.GONE);
                        }
                    });
                } else {
                    if (progressView.getVisibility() == View.GONE) {
                        progressView.setVisibility(View.VISIBLE);
                        progressView.animate().translationY(0).setStartDelay(500).setListener(null);

                    }

                }

                // Example: after an error, a reload reporting 30% leaves the WebView hidden, while
                // 60% with the error view gone shows it and clears webViewHidden.
                if (webViewHidden) {
                    if (webView.getVisibility() == View.GONE && errorView.getVisibility() != View.VISIBLE && newProgress > 50) {
                        webView.setVisibility(View.VISIBLE);
                        webViewHidden = false;
                    }
                } else {
                    if (webView.getVisibility() == View.GONE) {
                        webView.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView pWebView, String urlNewString) {
                Uri uri = Uri.parse(urlNewString);
                // This compares the initially loaded url field, not the new address, so when
                // started on the authorize page every other navigation loads inside the WebView
                // and the terms and external-link rules below never apply.
                if ("https://auth.example/engine/authorize?response_type=code&service_id=YOUR_SERVICE_ID&client_id=YOUR_CLIENT_ID&redirect_uri=https://redirect.example/callback".equals(url)) {
                    if (urlNewString.startsWith("https://redirect.example/callback")) {
                        setResult(RESULT_OK);
                        finish();
                        return true;
                    }
                    return false;
                }

                // terms accepted: store the choice and start the SMS authentication check
                if (urlNewString.startsWith("https://card.example/sp/inc/app_sdk/tnc/comple")) {
                    // A second tap on the completion link while a check is pending still returns
                    // true, so the page is not loaded and nothing is sent twice.
                    if (!awaitingTermsResult) {
                        if (BannerLoaderFactory.isNetworkAvailable(WebViewActivity.this)) {
                            awaitingTermsResult = true;
                            setProgressVisible(true);
                            // Any occurrence of "mail_maga=1" in the URL counts as opting in;
                            // otherwise false is saved.
                            boolean optSubscription = urlNewString.contains("mail_maga=1");
                            BannerLoaderFactory.saveMailMagazine(WebViewActivity.this, optSubscription);
                            requestSmsAuth();
                            RpcManager.instance.getClickTracker(WebViewActivity.this).trackAgree(optSubscription);
                        } else {
                            if (!isFinishing()) {
                                // The dialog is skipped while finishing, since showing it on a
                                // finishing activity could fail.
                                AlertDialog.Builder builder = new AlertDialog.Builder(WebViewActivity.this, StyleRes.RPCSDKTheme_Dialog_Alert);
                                builder
                                        .setTitle(StringRes.rpcsdk_internet_error_webView)
                                        .setMessage(StringRes.rpcsdk_internet_error_webview_message)
                                        .setPositiveButton(android.R.string.ok, null);
                                builder.show();
                            }
                        }
                    }
                    return true;
                }

                // With handleLinksExternally every remaining link opens in another app and this
                // screen stays; otherwise only non-https links leave, and the activity then
                // closes. If no app can handle the link, the exception is ignored and returning
                // false lets the WebView try to load it.
                if (handleLinksExternally || !"https".equals(uri.getScheme())) {
                    try {
                        startActivity(new Intent(Intent.ACTION_VIEW, uri));
                        if (!handleLinksExternally) {
                            finish();
                        }
                        return true;
                    } catch (ActivityNotFoundException ignore) {
                    }
                }
                return false;
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Any reported load error swaps the WebView for the error view; recovery goes
                // through the refresh button and reloadPage.
                setErrorVisible(true);
            }
        });
        // Both fields are read before loadUrl, so the navigation filter already sees them when the
        // first page starts loading.
        handleLinksExternally = getIntent().getBooleanExtra("rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", false);
        url = getIntent().getDataString();
        Map<String, String> header = new HashMap<>();
        // These headers are attached to this initial request only.
        header.put("X-XSS-Protection", "1; mode=block");
        header.put("X-Content-Type-Options", "nosniff");
        webView.loadUrl(url, header);

        errorView = findViewById(ViewIds.layout_common_error);

        View refreshButton = findViewById(ViewIds.base_refresh_now);
        refreshButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reload is attempted only when reloadPage finds a network; otherwise the tap does
                // nothing and the error view stays.
                reloadPage();
            }
        });
    }

    /**
     * Hides the error view but not webViewHidden, so the WebView reappears only through the
     * progress callback once loading passes 50%.
     */
    public final void reloadPage() {
        if (BannerLoaderFactory.isNetworkAvailable(WebViewActivity.this)) {
            errorView.setVisibility(View.GONE);
            if (webView != null) {
                webView.clearView();
                webView.reload();
            }
        }
    }

    /**
     * Only true is acted on; passing false changes nothing, and the error view is hidden instead
     * by reloadPage.
     */
    public final void setErrorVisible(boolean visible) {
        if (visible) {
            errorView.setVisibility(View.VISIBLE);
            webViewHidden = true;
            if (webView != null) {
                webView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for other request codes are passed to the superclass unchanged.
        if (requestCode != REQUEST_CODE_USER_APPROVAL) {
            super.onActivityResult(requestCode, resultCode, data);
        } else {
            // Unregistered whatever the result, matching the registration made in onSuccess before
            // the launch.
            RpcManager.instance.unregisterReceiver();
            if (resultCode == Activity.RESULT_OK) {
                setResult(resultCode);
                finish();
            } else {
                // Clearing the flag lets the user tap the terms-completion link again to retry.
                awaitingTermsResult = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back steps through the WebView's history first and leaves the activity only when no
        // earlier page exists.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    public final void requestSmsAuth() {
        // The answer arrives through onSuccess or onFailure; both hide the progress dialog.
        SmsAuthManager.sInstance.checkAuthStatus((AuthCallbacks.ResultListener) this);
    }

    @Override
    public void onSuccess(AuthResponse response) {
        setProgressVisible(false);

        // Only an exact "SUCCESS" status leads to the SMS screen; a null response or status falls
        // to the generic error dialog below.
        boolean requestSmsAuth = response != null && response.resultStatus != null && "SUCCESS".equals(response.resultStatus);
        if (requestSmsAuth) {
            // The receiver is registered before SmsAuthActivity starts and is unregistered in
            // onActivityResult once that activity returns.
            RpcManager.instance.registerReceiver(new TermsReceiver());
            final Intent intent = new Intent(this, SmsAuthActivity.class);
            intent.putExtra("checkSmsAuthExtra", response);

            startActivityForResult(intent, REQUEST_CODE_USER_APPROVAL);
        } else {
            awaitingTermsResult = false;
            if (response != null && response.resultStatus != null) {
                switch (response.resultStatus) {
                    // Only "MAINTENANCE" gets a titled dialog; every other status gets the generic
                    // error message.
                    case "MAINTENANCE":
                        AlertDialog.Builder builderMaintenance = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert)
                                        .setTitle(SmsAuthStringIds.sms_auth_error_maintenance_title)
                                        .setMessage(SmsAuthStringIds.sms_auth_error_maintenance_message)
                                        .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, null);
                        builderMaintenance.show();
                        break;
                    default:
                            AlertDialog.Builder builderFailure = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert)
                                    .setMessage(SmsAuthStringIds.sms_auth_error_api_other_errors)
                                    .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, null);
                            builderFailure.show();
                        break;
                }
            } else {
                AlertDialog.Builder builderFailure = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert)
                        .setMessage(SmsAuthStringIds.sms_auth_error_api_other_errors)
                        .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, null);
                builderFailure.show();
            }
        }

    }

    @Override
    public void onFailure(VolleyError v) {
        setProgressVisible(false);
        awaitingTermsResult = false;

        // a 503 is treated as done when server errors are not to be shown
        if (v.networkResponse != null && v.networkResponse.statusCode == 503 && !BannerLoaderFactory.shouldShowServerError(this)) {
            RpcManager.instance.unregisterReceiver();
            setResult(RESULT_OK);
            finish();
        } else {
            // check server error
            boolean serverError = BannerLoaderFactory.shouldShowServerError(this) && v.networkResponse != null && v.networkResponse.statusCode == 503;
            // A NoConnectionError is checked first, so it gets the network-down message even when
            // serverError is also true.
            if (v instanceof NoConnectionError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert)
                                .setMessage(SmsAuthStringIds.sms_auth_error_network_down)
                                .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, null);
                builder.show();
            } else if (serverError) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
                builder.setTitle(null);
                builder
                        .setMessage(SmsAuthStringIds.sms_auth_error_server_down)
                        .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, new DismissClickListener());
                builder.show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this, SmsAuthStyles.SMSAuthTheme_Dialog_Alert)
                        .setMessage(SmsAuthStringIds.sms_auth_error_api_other_errors)
                        .setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, null);
                builder.show();
            }
        }
    }

    /**
     * Any current dialog is dismissed first, so repeated calls never stack dialogs; false only
     * dismisses. The dialog is indeterminate and cannot be cancelled on a back press.
     */
    public final void setProgressVisible(boolean visible){
        if (progressDialog != null){
            progressDialog.dismiss();
        }
        if (visible){
            progressDialog = ProgressDialog.show(this, null, getString(StringRes.rpcsdk_loading), true);
        }
    }

    /**
     * Marks the terms as accepted by storing true under the app-specific prefix plus
     * ".rpc.terms_conditions", in the same package-named preferences the user guide uses. Being
     * static, it holds no reference to the activity.
     */
    public static class TermsReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            SharedPreferences prefs =
                    context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = prefs.edit();
            editor.putBoolean(BannerLoaderFactory.getPrefsKeyPrefix(context) + ".rpc.terms_conditions", true);
            editor.apply();
        }
    }
}
