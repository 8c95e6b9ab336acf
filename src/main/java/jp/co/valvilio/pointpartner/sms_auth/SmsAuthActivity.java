/*
 * Runs an SMS authentication flow as a three-page tabbed pager (phone number entry, PIN entry,
 * completion), plus a container that swaps in an ErrorFragment or ProgressFragment in place of the
 * pager. Fragments report input through the listener callbacks, which forward it to
 * PhoneAuthPresenter's sendPhoneNumber or verifyPin. The presenter answers through the AuthView
 * methods, which show dialogs, switch pages or finish the activity. onCreate must run first: it
 * finds the views, fills the adapter, builds the presenter from the SmsAuthManager singleton and
 * passes the launching intent's response to it. The auditLocked flag and the shared
 * completionIntent are the state that these callbacks read and change.
 */
package jp.co.valvilio.pointpartner.sms_auth;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.auth.sms.AuthCallbacks;
import app.auth.sms.AuthMarker;
import app.auth.sms.AuthResponse;
import app.auth.sms.AuthView;
import app.auth.sms.PhoneAuthPresenter;
import app.auth.sms.PhoneInputListener;
import app.auth.sms.PhoneNumberFragment;
import app.auth.sms.PinInputFragment;
import app.auth.sms.PinInputListener;
import app.auth.sms.SmsAuthCompletedFragment;
import app.auth.sms.SmsAuthCompletionListener;
import app.auth.sms.SmsAuthDialogFragment;
import app.auth.sms.SmsAuthLayouts;
import app.auth.sms.SmsAuthManager;
import app.auth.sms.SmsAuthPagerAdapter;
import app.auth.sms.SmsAuthStatusService;
import app.auth.sms.SmsAuthStringIds;
import app.auth.sms.SmsAuthStyles;
import app.auth.sms.SmsAuthTabListener;
import app.auth.sms.TabIds;
import app.auth.sms.ViewIds;

import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthViewPager;

import sms.auth.fragment.ErrorFragment;
import sms.auth.fragment.ProgressFragment;

public class SmsAuthActivity extends AppCompatActivity implements AuthView, PhoneInputListener, PinInputListener, SmsAuthCompletionListener, ProgressFragment.AuthFlowListener {
    public ImageView closeImage;

    public SmsAuthViewPager viewPager;

    public FrameLayout errorFragmentContainer;

    public SmsAuthPagerAdapter pagerAdapter;

    public SmsAuthTabLayout tabLayout;

    /**
     * Declared as AuthMarker, but onCreate stores a PhoneAuthPresenter and every use below casts
     * to that type, so assigning any other implementation would make those casts throw
     * ClassCastException.
     */
    public AuthMarker presenter;

    public Toolbar toolbar;

    public TextView pageTitle;

    public ProgressDialog progressDialog;

    /**
     * One intent object, built once in the constructor and broadcast by both hideKeyboard and
     * restartFlow; because showSuccess adds its extra to this same object, the extra stays on
     * every later broadcast from this activity.
     */
    public Intent completionIntent;

    /**
     * True while the audit-lock screen is shown.
     */
    public boolean auditLocked;

    public SmsAuthActivity() {
        completionIntent = new Intent("rakuten.intent.action.AUTHENTICATION_COMPLETE");
    }

    /**
     * Hides the soft keyboard using the focused view's window token; it does nothing when no view
     * has focus or the input service is unavailable.
     */
    public final void hideKeyboard2() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (getCurrentFocus() != null && imm != null) {
            imm.hideSoftInputFromWindow(getCurrentFocus()
                    .getWindowToken(), 0);
        }
    }

    /**
     * Returns to the pager view by clearing auditLocked, hiding the error container and showing
     * the toolbar, pager, title and tabs; the fragment inside the container is hidden, not
     * removed, and closeImage is left as it is.
     */
    public final void showMainContent() {
        auditLocked = false;
        errorFragmentContainer.setVisibility(View.GONE);
        toolbar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        pageTitle.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog text is always the network-down message with no title; the tag names the dialog
     * fragment in the fragment manager.
     */
    @Override
    public void showMessage(int resId) {
        showErrorDialog(null,
                getString(SmsAuthStringIds.sms_auth_error_network_down),
                getString(SmsAuthStringIds.sms_auth_option_ok),
                "ErrorNoNetworkDialog");
    }

    @Override
    public void showTitle(int messageId) {
        showErrorDialog(getString(SmsAuthStringIds.sms_auth_error_maintenance_title),
                getString(SmsAuthStringIds.sms_auth_error_maintenance_message),
                getString(SmsAuthStringIds.sms_auth_option_ok),
                "ErrorMaintenanceDialog");
    }

    @Override
    public void showIcon(int responseCode) {
        showErrorDialog(null,
                getString(SmsAuthStringIds.sms_auth_error_api_other_errors),
                getString(SmsAuthStringIds.sms_auth_option_ok),
                "ErrorDefaultDialog");
    }

    @Override
    public void showLoading() {
        // Parses the string from SmsAuthManager's getDeviceId as a URI and opens it with
        // ACTION_VIEW, so that string must be a URI some installed app can handle.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(SmsAuthManager.sInstance.getDeviceId())));
    }

    /**
     * Page 0 reports onAttemptFailed(2), page 1 reports onAttemptFailed(3), and on the completion
     * page (index 2) the button does nothing.
     */
    public void clickClose(View view) {
        switch (viewPager.getCurrentItem()) {
            case 0:
                ((PhoneAuthPresenter) presenter).onAttemptFailed(2);
                break;
            case 1:
                ((PhoneAuthPresenter) presenter).onAttemptFailed(3);
                break;
            default:
        }
    }

    @Override
    public void hideLoading() {
        // The OK button calls restartFlow, which ends the activity with RESULT_OK; closing the
        // dialog without pressing OK leaves the activity open.
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        builder.setTitle((CharSequence) null);
        builder.setMessage(SmsAuthStringIds.sms_auth_error_authenticated_after_phone_input);
        builder.setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartFlow();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void clearInput() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        builder.setTitle((CharSequence) null);
        builder.setMessage(SmsAuthStringIds.sms_auth_error_authentication_off_message);
        builder.setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                restartFlow();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showKeyboard() {
        //close soft keyboard
        hideKeyboard2();
        // Unlike goBack, this leaves the toolbar and page title as they are and clears
        // auditLocked, so the server-down dialog's OK still restarts the flow.
        auditLocked = false;
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        errorFragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // replace, not add, so the container only ever holds the most recently shown error or
        // progress fragment.
        fragmentTransaction.replace(ViewIds.sms_auth_error_fragment_container,
                new ErrorFragment(),
                null);
        fragmentTransaction.commit();
    }

    @Override
    public void goBack() {
        hideKeyboard2();
        // Setting the flag here makes the server-down dialog in showTerms just close instead of
        // finishing the activity.
        auditLocked = true;
        tabLayout.setVisibility(View.GONE);
        viewPager.setVisibility(View.GONE);
        // The toolbar stays visible only once SmsAuthManager reports it is initialized.
        toolbar.setVisibility(SmsAuthManager.sInstance.isInitialized() ? View.VISIBLE : View.GONE);
        pageTitle.setVisibility(View.GONE);
        errorFragmentContainer.setVisibility(View.VISIBLE);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(ViewIds.sms_auth_error_fragment_container,
                new ProgressFragment(),
                null);
        fragmentTransaction.commit();
    }

    @Override
    public void startCountdown() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        builder.setTitle((CharSequence) null);
        builder.setMessage(getString(SmsAuthStringIds.sms_auth_error_authentication_timeout));
        builder.setPositiveButton(getString(SmsAuthStringIds.sms_auth_option_ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls this activity's dismiss, not the dialog's: it returns to the phone-number
                // page with that page's input cleared.
                dismiss();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void showError() {
        // Finishes without calling setResult or sending the completion broadcast, so the caller
        // gets the default cancelled result.
        finish();
    }

    @Override
    public void enableResend() {
        showErrorDialog(
                getString(SmsAuthStringIds.sms_auth_error_pin_code_title),
                getString(SmsAuthStringIds.sms_auth_error_pin_code_message),
                getString(SmsAuthStringIds.sms_auth_option_ok),
                "ErrorPinCodeDialog");
    }

    @Override
    public void onHelpClicked() {
        ((PhoneAuthPresenter) presenter).view.showLoading();
    }

    @Override
    public void hideKeyboard() {
        // Moves to the completion page: hides the close button (INVISIBLE keeps its layout space),
        // selects tab 2 and page 2 together, then broadcasts completionIntent so listeners learn
        // the flow has reached the end.
        hideKeyboard2();
        showMainContent();
        closeImage.setVisibility(View.INVISIBLE);
        SmsAuthTabLayout.Tab tab = tabLayout.getTabAt(2);
        tab.parent.selectTab(tab);
        viewPager.setCurrentItem(2);
        LocalBroadcastManager.getInstance(this).sendBroadcast(completionIntent);
    }

    @Override
    public void onUnlockRequested() {
        // Same pattern as showLoading, but the URI comes from getAuthToken.
        startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse(SmsAuthManager.sInstance.getAuthToken())));
    }

    @Override
    public void navigateNext() {
        showErrorDialog(
                getString(SmsAuthStringIds.sms_auth_error_phone_number_title),
                getString(SmsAuthStringIds.sms_auth_error_phone_number_message),
                getString(SmsAuthStringIds.sms_auth_option_ok),
                "ErrorPhoneNumberDialog");
    }

    @Override
    public void showTerms() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        builder.setTitle((CharSequence) null);
        builder.setMessage(SmsAuthStringIds.sms_auth_error_server_down);
        builder.setPositiveButton(SmsAuthStringIds.sms_auth_option_ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The flow restarts only when the audit-lock screen is not shown; otherwise the OK
                // button just closes the dialog.
                if (!auditLocked) {
                    restartFlow();
                }
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onBackPressed() {
        // Pages 0 and 1 report a failed attempt with codes 2 and 3 as clickClose does; page 2 ends
        // the flow through restartFlow; any other index falls back to normal back handling.
        switch (viewPager.getCurrentItem()) {
            case 0:
                ((PhoneAuthPresenter) presenter).onAttemptFailed(2);
                break;
            case 1:
                ((PhoneAuthPresenter) presenter).onAttemptFailed(3);
                break;
            case 2:
                ((PhoneAuthPresenter) presenter).view.restartFlow();
                break;
            default:
                super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(SmsAuthLayouts.sms_auth_activity_main);
        // The adapter's titles and fragments are set and notifyDataSetChanged runs before
        // setAdapter, so the pager and tabs see all three pages from the start.
        pagerAdapter = new SmsAuthPagerAdapter(
                getSupportFragmentManager());
        viewPager = (SmsAuthViewPager) findViewById(ViewIds.sms_auth_viewpager);
        tabLayout = (SmsAuthTabLayout) findViewById(ViewIds.sms_auth_tabs);
        closeImage = (ImageView) findViewById(ViewIds.sms_auth_img_close);
        toolbar = (Toolbar) findViewById(ViewIds.sms_auth_toolbar);
        pageTitle = (TextView) findViewById(ViewIds.sms_auth_page_title);
        errorFragmentContainer = (FrameLayout) findViewById(ViewIds.sms_auth_error_fragment_container);
        PhoneNumberFragment phoneNumberFragment = new PhoneNumberFragment();
        PinInputFragment pinInputFragment = new PinInputFragment();
        SmsAuthCompletedFragment completedFragment = new SmsAuthCompletedFragment();
        pagerAdapter.titles = getResources().getStringArray(TabIds.sms_auth_tab_title);
        // The array order fixes the page indexes that dismiss (0), showPinInputPage (1) and
        // hideKeyboard (2) depend on when they cast these entries.
        pagerAdapter.fragments = new Fragment[]{phoneNumberFragment, pinInputFragment, completedFragment};
        pagerAdapter.notifyDataSetChanged();
        viewPager.setAdapter(pagerAdapter);
        // Tabs are linked after the adapter is attached so their labels come from the titles
        // array.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectedListener(new SmsAuthTabListener(this, viewPager));
        // Built only after every view field is found, so any view callback reached from
        // handleResponse finds them set; the presenter gets this activity as its view.
        presenter = new PhoneAuthPresenter(SmsAuthManager.sInstance.getApi(),
                this,
                SmsAuthManager.sInstance.getSettings());
        ((PhoneAuthPresenter) presenter).handleResponse((AuthResponse) getIntent().getSerializableExtra("checkSmsAuthExtra"), 1);
    }

    @Override
    public void finishAuth() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this,
                SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        builder.setTitle((CharSequence) null);
        builder.setMessage(SmsAuthStringIds.sms_auth_error_previous_request_ongoing);
        // A null listener means Close only dismisses the dialog; Next moves to the PIN page with
        // its input cleared.
        builder.setNegativeButton(SmsAuthStringIds.sms_auth_option_close, null);
        builder.setPositiveButton(SmsAuthStringIds.sms_auth_option_next, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                showPinInputPage();
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    public void onResendClicked() {
        ((PhoneAuthPresenter) presenter).view.dismiss();
    }

    @Override
    public void restartFlow() {
        auditLocked = false;
        // The broadcast carries the authenticated extra only if showSuccess ran earlier; the
        // activity then finishes with RESULT_OK whatever the outcome.
        LocalBroadcastManager.getInstance(this).sendBroadcast(completionIntent);
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showSuccess() {
        // Only marks the shared intent; nothing is sent until hideKeyboard or restartFlow
        // broadcasts it.
        completionIntent.putExtra("rakuten.intent.extra.AUTHENTICATED", true);
    }

    @Override
    public void dismiss() {
        showMainContent();
        // Casts the first adapter entry set in onCreate; the tab is selected before the pager
        // moves so both show page 0.
        PhoneNumberFragment phoneNumberFragment = (PhoneNumberFragment) pagerAdapter.fragments[0];
        phoneNumberFragment.clearInput();
        SmsAuthTabLayout.Tab tab = tabLayout.getTabAt(0);
        tab.parent.selectTab(tab);
        viewPager.setCurrentItem(0);
    }

    @Override
    public void onResumed() {
        // The status check answers through the presenter's step-1 callback. The cast throws
        // ClassCastException if the presenter's service is any other implementation.
        PhoneAuthPresenter authPresenter = (PhoneAuthPresenter) presenter;
        SmsAuthStatusService statusService = (SmsAuthStatusService) authPresenter.service;
        // The status check answers through the presenter's firstCallback.
        AuthCallbacks.ResultListener callbacks = authPresenter.firstCallback;
        statusService.checkAuthStatus(callbacks);
    }

    @Override
    public void onAuthCompleted() {
        ((PhoneAuthPresenter) presenter).view.restartFlow();
    }

    @Override
    public void showPinInputPage() {
        showMainContent();
        // Mirrors dismiss for page 1, clearing the PIN field before showing it.
        PinInputFragment pinInputFragment = (PinInputFragment) pagerAdapter.fragments[1];
        pinInputFragment.clearInput();
        SmsAuthTabLayout.Tab tab = tabLayout.getTabAt(1);
        tab.parent.selectTab(tab);
        viewPager.setCurrentItem(1);
    }

    /**
     * The title may be null, as showMessage and showIcon pass; the three strings travel to
     * SmsAuthDialogFragment as bundle arguments under the keys title, message and action.
     */
    public void showErrorDialog(String title, String message, String action, String tag) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment newFragment = new SmsAuthDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putString("action", action);
        newFragment.setArguments(args);
        // Add the dialog fragment without a container view, under the given tag.
        transaction.add(newFragment, tag);
        // commit() throws IllegalStateException after the activity has saved its state, so this
        // must be called while the activity is in the foreground.
        transaction.commit();
    }

    @Override
    public void onSubmit2(String number) {
        ((PhoneAuthPresenter) presenter).sendPhoneNumber(number);
    }

    @Override
    public void onSubmit(String pinCode) {
        ((PhoneAuthPresenter) presenter).verifyPin(pinCode);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // true shows an indeterminate, cancelable progress dialog and keeps its reference; false
        // dismisses the kept dialog, and does nothing if none was ever shown.
        if (enabled) {
            progressDialog = ProgressDialog.show(this, null, getString(SmsAuthStringIds.sms_auth_loading), true);
        } else {
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
        }
    }
}
