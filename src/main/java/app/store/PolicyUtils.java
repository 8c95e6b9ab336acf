package app.store;

import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.Spanned;
import android.text.format.DateFormat;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;

import com.google.android.gms.common.GoogleApiAvailability;

import app.core.ColorRes;
import app.core.StringResources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PolicyUtils {

    public static boolean flag = false;

    public static final Pattern DATE_PATTERN = Pattern.compile("");

    public static AutofillChecker autofillChecker;

    static {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            autofillChecker = new AutofillChecker26();
        } else {
            autofillChecker = new LegacyAutofillChecker();
        }
    }

    public static synchronized boolean swapFlag(boolean value) {
        boolean old = flag;
        flag = value;
        return old;
    }

    public static boolean isPlayServicesAvailable(Context context) {
        GoogleApiAvailability googleApiAvailability = GoogleApiAvailability.d;
        return googleApiAvailability.c(context) == 0;
    }

    public static void showErrorMessage(Context context, int text) {
        CharSequence message = context.getText(text);
        showAlert(context, message);
    }

    public static Spanned getPrivacyNotice(Context context) {
        String timestamp = "";

        final SharedPreferences preferences = PrefsHolder.prefs;
        String version = null;
        if (preferences != null) {
            version = preferences.getString("version", null);
        }
        if (version != null) {
            timestamp = version;
        }

        Matcher dateParser = DATE_PATTERN.matcher(timestamp);
        if (dateParser.matches()) {
            Calendar calendar = new GregorianCalendar(
                    Integer.parseInt(dateParser.group(1)),
                    Integer.parseInt(dateParser.group(2)) - 1,
                    Integer.parseInt(dateParser.group(3)));
            java.text.DateFormat format = DateFormat.getLongDateFormat(context);

            timestamp = format.format(calendar.getTime());
        }

        String linkColor = Integer.toHexString(
                context.getResources().getColor(ColorRes.user__stroke_gray)
                        & 0x00ffffff);

        return Html.fromHtml(
                context.getString(
                        StringResources.user__privacy_policy_notice,
                        linkColor,
                        timestamp));
    }

    public static void showAlert(Context context, CharSequence message) {
        new AlertDialog.Builder(context)
                .setTitle(StringResources.user__error_title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .create()
                .show();
    }

    public static void hideKeyboard(Context context, View... input) {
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
            AutofillManager autofillManager = context.getSystemService(AutofillManager.class);
            return autofillManager != null && autofillManager.isEnabled();
        }
    }

    public static ApplicationInfo getApplicationInfo(Context context, int flags) {
        try {
            return context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
