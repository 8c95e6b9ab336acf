/*
 * Walks the member through the steps needed before the barcode screen, each run inline or as a
 * child activity whose result arrives in onActivityResult: the user guide once, a member info
 * check once, terms acceptance, an optional mail magazine request, and a points request while the
 * rank is 0. Network calls are Volley requests tagged TAG, so onDestroy can cancel any still
 * running. The barcode screen's result becomes this activity's result, and finish or onDestroy
 * reports once to RpcManager's analytics setting whether it succeeded. A child step left without
 * RESULT_OK finishes the whole flow.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.barcode.session.LoginManager;

import app.barcode.ui.PointErrorCallback;
import app.barcode.ui.PointResultCallback;
import app.barcode.ui.RpcManager;
import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.StringRes;
import app.barcode.ui.StyleRes;
import app.ui.dimens.util.BannerLoaderFactory;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.pointpartner.barcode.api.model.MailMagazineResponse;
import jp.co.valvilio.pointpartner.barcode.api.model.UserInfo;


/**
 * Initial activity leading through the user guide and the terms and
 * conditions to the barcode screen.
 */
public class RPCInitActivity extends AppCompatActivity {
    /** Tag of the requests made here. */
    public static final String TAG = RPCInitActivity.class.getSimpleName();

    //--------------------------------------------------------------------------
    // Internal Members
    //--------------------------------------------------------------------------

    /** The request made last. */
    public Request<?> pendingRequest;
	
	/** Whether the barcode screen finished with RESULT_OK. */
	public boolean barcodeSuccess;

    /**
     * Reached when the member info request fails. If terms are already accepted the flow goes on
     * to the barcode status; otherwise an alert with only a close button is shown, and dismissing
     * it in any way finishes the activity.
     */
    public final void checkConnectivity() {
        if (BannerLoaderFactory.isTermsAccepted(this)) {
            fetchBarcodeStatus();
            return;
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this, StyleRes.RPCSDKTheme_Dialog_Alert);
		builder.setTitle(getString(StringRes.rpcsdk_sabun_toroku_failed_title))
			.setMessage(getString(StringRes.rpcsdk_subun_toroku_failed_message))
			.setNegativeButton(StringRes.rpcsdk_close, null)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    finish();
                }
            })
			.show();
    }

    /**
     * Requests the member info. A completed registration stores the checked flag, so
     * checkUserInfoThenProceed skips this request later, and moves on to the terms. An incomplete
     * one opens the registration page in WebViewActivity; RESULT_OK there runs this request again,
     * so the loop repeats until registration is complete or the page is left without RESULT_OK.
     */
    public final void registerUserInfo() {
        pendingRequest = LoginManager.instance.fetchMemberInfo(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                UserInfo user = (UserInfo) response;

                if (user.isRegistrationComplete()) {
                    // Remember that the user info was checked.
                    SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
                    prefs.edit()
                            .putBoolean(BannerLoaderFactory.getPrefsKeyPrefix(RPCInitActivity.this) + ".rpc.user_info_checked", true)
                            .apply();

                    checkTerms();
                } else {
                    Intent intent = new Intent(RPCInitActivity.this, WebViewActivity.class);
                    Uri uri = Uri.parse("https://auth.example/engine/authorize?response_type=code&service_id=YOUR_SERVICE_ID&client_id=YOUR_CLIENT_ID&redirect_uri=https://links.example/register");
                    intent.setData(uri);
                    startActivityForResult(intent, REQUEST_CODE_USER_INFO);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request does not stop the flow when the terms were accepted before.
                checkConnectivity();
            }
        });
        // The tag lets onDestroy cancel this request along with the others.
        pendingRequest.setTag(TAG);
        RpcManager.instance.addRequest(pendingRequest);
    }

    /**
     * Request codes for the child activities; onActivityResult switches on them.
     */
    private static final int REQUEST_CODE_USER_INFO = 1001;
    private static final int REQUEST_CODE_TERMS = 1002;
    private static final int REQUEST_CODE_BARCODE = 1003;
    private static final int REQUEST_CODE_GUIDE = 1004;

    //--------------------------------------------------------------------------
    // User Guide Popups
    //--------------------------------------------------------------------------

    /**
     * Activate the barcode screen.
     */
    public final void startBarcodeActivity() {
		Intent nextActivity = new Intent(this, RPCBarcodeActivity.class);
		// Started for a result so onActivityResult can copy its result code and finish this
		// activity.
		startActivityForResult(nextActivity, REQUEST_CODE_BARCODE);
    }

    /**
     * Opens the barcode screen once the points request has ended, whether it brought a rank or
     * failed.
     */
    public static void onBarcodeRequestFailed(RPCInitActivity activity) {
        activity.startBarcodeActivity();
    }

    /**
     * Request the points while the rank is 0, else open the barcode screen.
     */
    public final void fetchBarcodeStatus() {
        // Example: at rank 0 the points request is sent with callbacks that receive this activity;
        // any other rank opens the barcode screen directly.
        if(BannerLoaderFactory.getRank(this) == 0) {
            pendingRequest = RpcManager.instance.fetchPoints(new PointResultCallback(this), new PointErrorCallback(this));
            pendingRequest.setTag(TAG);
            RpcManager.instance.addRequest(pendingRequest);
        } else {
            startBarcodeActivity();
        }
    }

    public final void checkUserInfoThenProceed() {
        // Check the user info only once.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        boolean userInfoChecked = prefs.getBoolean(BannerLoaderFactory.getPrefsKeyPrefix(RPCInitActivity.this) + ".rpc.user_info_checked", false);
        // The member info request is skipped when the flag is set or RpcManager is not enabled;
        // both paths end up in checkTerms.
        if (!userInfoChecked && RpcManager.instance.isEnabled()) {
            registerUserInfo();
        } else {
            checkTerms();
        }
    }

    /**
     * Without accepted terms, the terms page opens in WebViewActivity for a result, one of two
     * pages chosen by login state, with an extra asking for its links to open outside; RESULT_OK
     * then continues in onActivityResult the same way as the accepted branch here: the mail
     * magazine request if pending, else the barcode status.
     */
    public final void checkTerms() {
        if(!BannerLoaderFactory.isTermsAccepted(this)) {
            Intent termsIntent = new Intent(this, WebViewActivity.class);
            final boolean loggedIn = RpcManager.instance.isLoggedIn();
            final String url = loggedIn
                    ? "https://rewards.example/sp/campaign/terms2.html"
                    : "https://rewards.example/sp/app_sdk/tnc2/";
            termsIntent.setData(Uri.parse(url));
            termsIntent.putExtra("rpcsdk.intent.extra.HANDLE_LINKS_EXTERNALLY", true);
            startActivityForResult(termsIntent, REQUEST_CODE_TERMS);
        } else {
            if (BannerLoaderFactory.isMailMagazinePending(this)) {
                requestMailMagazine();
            } else {
                fetchBarcodeStatus();
            }
        }
    }

    /**
     * Either outcome continues to fetchBarcodeStatus; only a successful response calls
     * saveMailMagazine with false, so an error leaves that stored state untouched.
     */
    public final void requestMailMagazine() {
        pendingRequest = LoginManager.instance.fetchMailMagazine(new Response.Listener() {
            @Override
            public void onResponse(Object response) {
                final MailMagazineResponse mag = (MailMagazineResponse) response;

                BannerLoaderFactory.saveMailMagazine(RPCInitActivity.this, false);
                fetchBarcodeStatus();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                fetchBarcodeStatus();
            }
        });
        pendingRequest.setTag(TAG);
        RpcManager.instance.addRequest(pendingRequest);
    }
	
	/**
	 * finishCalled keeps the analytics report to one per instance, since finish may run more than
	 * once and onDestroy reports as well; barcodeSuccess stays false unless the barcode screen
	 * returned RESULT_OK.
	 */
	@Override
	public void finish() {
		if(!finishCalled) {
			RpcManager.instance.setAnalyticsEnabled(barcodeSuccess);
			finishCalled = true;
		}
		super.finish();
	}

    /**
     * The barcode result becomes this activity's result; for the guide, member info and terms
     * pages, RESULT_OK continues the flow and any other code finishes it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
			case REQUEST_CODE_BARCODE:
				setResult(resultCode);
				// Must be set before finish, which reads it for the analytics setting.
				barcodeSuccess = resultCode == RESULT_OK;
				finish();
				break;

            case REQUEST_CODE_USER_INFO:
                // Check if we got what we wanted, because otherwise, we can't show the barcode.
                if (resultCode == RESULT_OK) {
                    // Running the request again checks whether registration is now complete.
                    registerUserInfo();
                } else {
                    finish();
                }
                break;

            case REQUEST_CODE_TERMS:
                // Check if we got what we wanted, because otherwise, we can't show the barcode.
                if (resultCode == RESULT_OK) {
                    if (BannerLoaderFactory.isMailMagazinePending(this)) {
                        requestMailMagazine();
                    } else {
                        fetchBarcodeStatus();
                    }
                } else {
                    finish();
                }
                break;

            case REQUEST_CODE_GUIDE:
                // Check if we got what we wanted, because otherwise, we can't show the barcode.
                if (resultCode == RESULT_OK) {
                    checkUserInfoThenProceed();
                } else {
                    finish();
                }
                break;

            default:
                super.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }

    //--------------------------------------------------------------------------
    // Lifecycle
    //--------------------------------------------------------------------------
	
	public boolean finishCalled;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_init);

        // On recreation nothing is started here; the flow continues only through onActivityResult.
        if (savedInstanceState == null) {
            // Show the user guide once.
            SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
            String guideShownKey = BannerLoaderFactory.getPrefsKeyPrefix(this) + ".rpc.user_guide_shown";
            boolean shown = prefs.getBoolean(guideShownKey, false);
            // Until the guide-shown flag is set, the guide opens first and its RESULT_OK leads on
            // to checkUserInfoThenProceed.
            if (!shown) {
                Intent intent = new Intent(this, UserGuideActivity.class);
                startActivityForResult(intent, REQUEST_CODE_GUIDE);
            } else {
                // User guide already shown, move to next step.
                checkUserInfoThenProceed();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the requests added with TAG, such as a pending member info, mail magazine or
        // points request.
        RpcManager.instance.cancelAll(TAG);
        // Report the result if finish() did not do so.
        if (isFinishing() && !finishCalled) {
            RpcManager.instance.setAnalyticsEnabled(barcodeSuccess);
            finishCalled = true;
        }
    }
}
