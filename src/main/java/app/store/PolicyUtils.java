/*
 * Static helpers for the login screens. They map login failures to messages and dialogs, open
 * intents, build the Smart Lock client when Play services is present, and format the privacy
 * notice from the stored version date. They also hide the keyboard, check autofill and read
 * application info. The privacy notice reads the version that VersionListener saved in
 * PrefsHolder.prefs. The autofill checker is chosen once, when the class loads, by the device's
 * API level.
 */
package app.store;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;

import app.core.ColorRes;
import app.core.IntentLoginException;
import app.core.NotLoggedInException;
import app.core.StringResources;
import app.core.account.AccountNotFoundException;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PolicyUtils {

    public static boolean flag = false;

    // a privacy-notice version is its date, yyyyMMdd (e.g. 20170213)
    public static final Pattern DATE_PATTERN = Pattern.compile("(\\d{4})(\\d{2})(\\d{2})");

    /**
     * AutofillManager exists only from API 26 (O), so older devices get the checker that always
     * answers false.
     */
    public static AutofillChecker autofillChecker;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillChecker = new AutofillChecker26();
        } else {
            autofillChecker = new LegacyAutofillChecker();
        }
    }

    /**
     * Synchronized on the class, so the read and the write happen as one step: of two callers that
     * both set true, only one gets false back.
     */
    public static synchronized boolean swapFlag(boolean value) {
        boolean old = flag;
        flag = value;
        return old;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.getInstance();
        // 0 is the success result; any other status counts as unavailable.
        return googleApiAvailability.isGooglePlayServicesAvailable(context) == 0;
    }

    /**
     * Smart Lock client managed by the activity's lifecycle under clientId; null when Google Play
     * services is not available.
     */
    public static GoogleApiClient createCredentialsClient(FragmentActivity activity, int clientId) {
        if (!isPlayServicesAvailable(activity)) {
            return null;
        }
        // enableAutoManage ties connecting and disconnecting to the activity's lifecycle under
        // clientId.
        return new GoogleApiClient.Builder(activity)
                .addApi(Auth.CREDENTIALS_API)
                .enableAutoManage(activity, clientId, null)
                .build();
    }

    /**
     * Opens the intent; a null intent or one no activity can handle opens nothing.
     */
    public static void startIntent(Context context, Intent intent) {
        if (intent == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.w("PolicyUtils", "No activity for " + intent, e);
        }
    }

    /**
     * Intent that shows the given URL in a browser.
     */
    public static Intent viewIntent(CharSequence url) {
        // A null url throws here, because toString is called on it.
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()));
    }

    /**
     * The user__error_* message for a login failure, or 0 when the failure is of no known kind.
     */
    public static int getErrorMessageId(Exception e) {
        // The checks run in this order and the first match wins. Any other exception, including
        // other Volley errors, maps to 0.
        if (e instanceof AuthFailureError) {
            return StringResources.user__error_invalid_credentials;
        } else if (e instanceof TimeoutError) {
            return StringResources.user__error_timeout;
        } else if (e instanceof NetworkError) {
            return StringResources.user__error_no_connection;
        } else if (e instanceof ServerError) {
            return StringResources.user__error_server_error;
        } else if (e instanceof AccountNotFoundException) {
            return StringResources.user__error_account_not_found;
        } else if (e instanceof NotLoggedInException) {
            return StringResources.user__error_not_logged_in;
        }
        return 0;
    }

    public static String getErrorMessage(Context context, Exception e) {
        int messageId = getErrorMessageId(e);
        // 0 falls back to the general user__error_other message, so a string is always returned.
        return context.getString(messageId != 0 ? messageId : StringResources.user__error_other);
    }

    /**
     * Starts the intent of an IntentLoginException, else shows the error message. False when the
     * failure is of no known kind and only the general message could be shown.
     */
    public static boolean resolveError(Activity activity, Exception e) {
        // An IntentLoginException without an intent falls through to the message path.
        if (e instanceof IntentLoginException && ((IntentLoginException) e).intent != null) {
            activity.startActivity(((IntentLoginException) e).intent);
            return true;
        }
        showAlert(activity, getErrorMessage(activity, e));
        // getErrorMessageId runs again only to report whether the message shown was a specific
        // one.
        return getErrorMessageId(e) != 0;
    }

    public static void showErrorMessage(Context context, int text) {
        // getText keeps any styling in the resource, and showAlert displays it as is.
        CharSequence message = context.getText(text);
        showAlert(context, message);
    }

    public static Spanned getPrivacyNotice(Context context) {
        String timestamp = "";

        // PrefsHolder.prefs may be unset and the version may be absent; in either case timestamp
        // stays empty and is shown as is.
        final SharedPreferences preferences = PrefsHolder.prefs;
        String version = null;
        if (preferences != null) {
            version = preferences.getString("version", null);
        }
        if (version != null) {
            timestamp = version;
        }

        Matcher dateParser = DATE_PATTERN.matcher(timestamp);
        // Only exactly eight digits match; any other stored text is used verbatim.
        if (dateParser.matches()) {
            // Calendar months start at 0, so 20170213 becomes year 2017, month 1, day 13. It is
            // then printed in the device's long date format, for example February 13, 2017 in an
            // English locale.
            Calendar calendar = new GregorianCalendar(
                    Integer.parseInt(dateParser.group(1)),
                    Integer.parseInt(dateParser.group(2)) - 1,
                    Integer.parseInt(dateParser.group(3)));
            java.text.DateFormat format = DateFormat.getLongDateFormat(context);

            timestamp = format.format(calendar.getTime());
        }

        // Masking drops the alpha byte, and toHexString drops leading zeros: 0xff0a0b0c gives
        // a0b0c, only five digits.
        String linkColor = Integer.toHexString(
                context.getResources().getColor(ColorRes.user__stroke_gray)
                        & 0x00ffffff);

        // The resource is filled with the color as its first argument and the date as its second,
        // then parsed as HTML into styled text.
        return Html.fromHtml(
                context.getString(
                        StringResources.user__privacy_policy_notice,
                        linkColor,
                        timestamp));
    }

    public static void showAlert(Context context, CharSequence message) {
        // The OK button has no listener, so it only dismisses. The context must be able to show a
        // dialog window, such as an Activity.
        new AlertDialog.Builder(context)
                .setTitle(StringResources.user__error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    public static void hideKeyboard(Context context, View... input) {
        // Without an input method service nothing is hidden. Otherwise each view's window token is
        // used, so views in the same window repeat the same request.
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            for (View view : input) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        }
    }

    public interface AutofillChecker {
        boolean isAutofillEnabled(Context context);
    }

    public static class LegacyAutofillChecker implements AutofillChecker {
        @Override
        public boolean isAutofillEnabled(Context context) {
            return false;
        }
    }

    @TargetApi(Build.VERSION_CODES.O)
    public static class AutofillChecker26 implements AutofillChecker {
        @Override
        public boolean isAutofillEnabled(Context context) {
            // A null manager counts as disabled.
            AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
            return autofillManager != null && autofillManager.isEnabled();
        }
    }

    public static ApplicationInfo getApplicationInfo(Context context, int flags) {
        // Looks up this app's own package; a missing package yields null instead of an exception.
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
