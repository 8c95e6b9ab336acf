/*
 * Shows the member barcode screen, themed by the member's rank, with a rank fragment, an options
 * menu and a dismissible bottom notice. On first use an introduction overlay covers the content;
 * dismissing it records a preference flag and adds the barcode fragment, which otherwise is added
 * straight away in onCreate. The barcode fragment calls back through the listener methods:
 * onBarcodeReady raises the screen to full brightness, and a posted task drops it again after 20
 * seconds, while focus loss and onRetry can end it early. The access token survives recreation
 * through the saved instance state.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import java.util.List;

import app.barcode.ui.BarcodeFragment;
import app.barcode.ui.ColorRes;
import app.barcode.ui.CustomSnackbar;
import app.barcode.ui.DelegatingClickListener;
import app.barcode.ui.BarcodeFragment2;
import app.barcode.ui.IntroductionModal;
import app.barcode.ui.MenuRes;
import app.barcode.ui.MyRankFragment;
import app.barcode.ui.RpcManager;
import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.StringRes;
import app.barcode.ui.StyleRes;
import app.barcode.ui.ViewIds;

import app.ui.dimens.util.BannerLoaderFactory;

/**
 * Activity to display the barcode.
 */
public class RPCBarcodeActivity extends AppCompatActivity implements BarcodeFragment.Listener, IntroductionModal.DismissListener {
    /**
     * Posts the brightness reset task; it is set to null in onStop and recreated in onStart, so
     * while stopped no reset can be scheduled.
     */
    public Handler handler = new Handler();

    // Popup windows.
    public CustomSnackbar snackbar;
    /**
     * Introduction view added over the content while the overlay has not yet been recorded as
     * shown; null once dismissed.
     */
    public IntroductionModal overlay;
    /**
     * Last value passed to setBrightnessBoost, read by onRetry to toggle.
     */
    public boolean brightnessBoosted;

    //--------------------------------------------------------------------------
    // Overlay Interface
    //--------------------------------------------------------------------------

    @Override
    public void onDismiss() {
        // Stores 1 under the prefixed overlay key in the package-named preferences, then drops the
        // overlay reference and shows the barcode fragment, which also gives the notice snackbar
        // its chance to appear.
        SharedPreferences prefs = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        prefs.edit()
                .putInt(BannerLoaderFactory.getPrefsKeyPrefix(this) + ".rpc.overlay_shown_v3", 1)
                .apply();
        overlay = null;
        showBarcodeFragment();
    }

    /**
     * Adds BarcodeFragment under the tag "barcode" only when no fragment with that tag exists, so
     * calls from onCreate, from onDismiss or after recreation never stack a second copy; it then
     * tries to show the notice snackbar.
     */
    public final void showBarcodeFragment() {
        FragmentManager fm = getSupportFragmentManager();
        if (fm.findFragmentByTag("barcode") == null) {
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(ViewIds.frag_barcode, new BarcodeFragment(), "barcode");
            tx.commit();
        }
        if (Build.VERSION.SDK_INT >= 11) {
        }
        showCashSnackbar();
    }

    /**
     * Builds a VIEW intent for the payment app's custom scheme, limited to that app's package and
     * carrying this package name as the referrerUrl query parameter. queryIntentActivities tells
     * whether any activity can take it; if none matches, a plain web link intent is returned
     * instead, so the caller always gets an intent to start.
     */
    public final Intent createPayIntent() {
        final String PACKAGE_NAME_PAY = "com.example.pay";

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage(PACKAGE_NAME_PAY);
        String referrerUrl = getPackageName();
        Uri uri = new Uri.Builder()
                .scheme("examplepay")
                .appendQueryParameter("referrerUrl", referrerUrl)
                .build();
        intent.setData(uri);
        // MATCH_DEFAULT_ONLY limits the check to activities that startActivity could pick for this
        // intent.
        final List<ResolveInfo> resolved = getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (!resolved.isEmpty()) {
            return intent;
        }

        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://links.example/pay"));
    }

    /**
     * Shows an indefinite snackbar only while the stored flag is still true (default true) and the
     * overlay has already been shown. It is rebuilt only when none exists or the last one is not
     * showing, so calls from both onResume and showBarcodeFragment keep a single one on screen.
     * Tapping its action stores false, so while the flag stays false it never appears again;
     * onPause merely dismisses it, so until then it comes back on each resume.
     */
    public final void showCashSnackbar() {
        final boolean shouldAlert = getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                .getBoolean("cash_snackbar_message", true);
        if (shouldAlert && BannerLoaderFactory.isOverlayShown(this)) {
            if (snackbar == null || !snackbar.isShown()) {
                ViewGroup root = (ViewGroup) findViewById(ViewIds.rank_with_theme_snackbar);
                // The message resource is rendered with Html.fromHtml, so markup in that string
                // shows as styled text.
                snackbar = CustomSnackbar.make(root, BaseTransientBottomBar.LENGTH_INDEFINITE);
                ((TextView) snackbar.getView().findViewById(ViewIds.rpcsdk_snackbar_text))
                        .setText(Html.fromHtml(getString(StringRes.rpcsdk_rakuten_cash_snackbar_message)));
                // Writes the flag before dismissing so the notice stays hidden on later resumes
                // and restarts.
                View.OnClickListener dismissListener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSharedPreferences(getPackageName(), Context.MODE_PRIVATE)
                                .edit()
                                .putBoolean("cash_snackbar_message", false)
                                .apply();
                        snackbar.dismiss();
                    }
                };
                TextView action = (TextView) snackbar.getView().findViewById(ViewIds.rpcsdk_snackbar_action);
                action.setText(getString(StringRes.rpcsdk_rakuten_cash_snackbar_action));
                action.setOnClickListener(new DelegatingClickListener(snackbar, dismissListener));
                View layout = snackbar.getView();
                layout.setBackgroundColor(ContextCompat.getColor(this, ColorRes.rpcsdk_snackbar_background));

                // Turn the snackbar upside down.
                layout.setRotation(180);
                // Removes the snackbar view's own padding so its content sits against the edges of
                // the custom background.
                layout.setPadding(0, 0, 0, 0);
                snackbar.show();
            }
        }
    }

    //--------------------------------------------------------------------------
    // Lifecycle
    //--------------------------------------------------------------------------

    @Override
    public void onCreate(Bundle savedInstanceState) {

        final Window window = getWindow();
        // FLAG_SECURE keeps the window, and so the barcode, out of screenshots and non-secure
        // displays.
        window.setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Set the local theme for the barcode view.
        final int tier = BannerLoaderFactory.getRank(this);
        // Ranks 5 to 2 pick the Diamond, Platinum, Gold and Silver themes; any other rank,
        // including 0 and 1, gets the base barcode theme. Example: rank 3 yields the Gold theme.
        int theme;
        switch(tier) {
            case 5:
                theme = StyleRes.RPCSDKTheme_Barcode_Diamond; break;
            case 4:
                theme = StyleRes.RPCSDKTheme_Barcode_Platinum; break;
            case 3:
                theme = StyleRes.RPCSDKTheme_Barcode_Gold; break;
            case 2:
                theme = StyleRes.RPCSDKTheme_Barcode_Silver; break;
            default:
                theme = StyleRes.RPCSDKTheme_Barcode; break;
        }
        // setTheme must run before super.onCreate and setContentView so the layout inflates with
        // the chosen theme.
        setTheme(theme);

        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_mycard);

        final Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Show the introduction overlay, or the barcode directly.
        if(!BannerLoaderFactory.isOverlayShown(this)) {
            // BarcodeFragment2 is added only on a fresh start, since after recreation the fragment
            // manager restores it; the overlay view is not restored that way, so it is built again
            // on every onCreate until it has been dismissed.
            if (savedInstanceState == null) {
                FragmentManager fm = getSupportFragmentManager();
                FragmentTransaction tx = fm.beginTransaction();
                tx.add(ViewIds.frag_barcode, new BarcodeFragment2(), null);
                tx.commit();
            }

            overlay = new IntroductionModal(this, null);
            // The activity receives onDismiss, which records the flag and adds the
            // BarcodeFragment.
            overlay.listener = this;
            ((ViewGroup) findViewById(android.R.id.content)).addView(overlay);
        } else {
            showBarcodeFragment();
        }

        // On recreation the token saved in onSaveInstanceState is handed back to RpcManager; on a
        // fresh start the rank fragment is added, which after recreation the fragment manager
        // brings back itself.
        if(savedInstanceState != null) {
            // Restore the saved access token.
            String token = savedInstanceState.getString("access_token");
            RpcManager.instance.setAccessToken(token);
        } else {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction tx = fm.beginTransaction();
            tx.add(ViewIds.frag_rank_container, new MyRankFragment(), "rank");
            // Unlike commit, this does not throw if the state has already been saved, accepting
            // that the add could be lost.
            tx.commitAllowingStateLoss();
        }

        // Set as soon as the screen is created, so leaving it by back, up or session expiry still
        // returns RESULT_OK to RPCInitActivity, which turns that into its barcodeSuccess flag.
        setResult(Activity.RESULT_OK);
    }

    /**
     * When RpcManager is initialized the menu with the pay item is inflated, otherwise the variant
     * without it; returning true lets the menu be shown.
     */
    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        MenuInflater inflater = getMenuInflater();
        if(RpcManager.instance.isInitialized()) {
            inflater.inflate(MenuRes.rpcsdk_menu, menu);

            // Forward clicks on the action view to the menu item.
            final MenuItem pay = menu.findItem(ViewIds.action_pay);
            // An action view takes its own clicks instead of selecting the item, so the click is
            // routed through performIdentifierAction, which ends in onOptionsItemSelected with
            // action_pay.
            pay.getActionView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    menu.performIdentifierAction(ViewIds.action_pay, 0);
                }
            });
        } else {
            inflater.inflate(MenuRes.rpcsdk_menu_no_rpay, menu);
        }
        return true;
    }

    /**
     * Each handled id returns true and unknown ids go to the superclass; home finishes the
     * activity, which returns RESULT_OK to the caller.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if(id == android.R.id.home) {
            finish();
        } else if(id == ViewIds.action_help) {
            startActivity(new Intent(this, UserGuideActivity.class));
        } else if(id == ViewIds.action_pay) {
            // If neither the payment app nor a browser can handle the intent, the exception is
            // caught and the tap has no effect.
            try { startActivity(createPayIntent()); } catch (ActivityNotFoundException e) { }
        } else if(id == ViewIds.action_shops) {
            // The shops page opens through RpcManager's deep link intent, with a title extra taken
            // from the shop text resource.
            Intent intent = RpcManager.instance.buildDeepLinkIntent(this, Uri.parse("https://rewards.example/partner/"));
            intent.putExtra("rpcsdk.intent.extra.TITLE", getString(StringRes.rpcsdk_shop_text));
            startActivity(intent);
        } else if(id == ViewIds.action_campaigns) {
            Intent intent = new Intent(this, RPCServiceCampaignActivity.class);
            startActivity(intent);
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Dismiss the snackbar when leaving.
        if (snackbar != null)
            snackbar.dismiss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Build.VERSION.SDK_INT >= 11) {
        }
        // Together with the dismiss in onPause, this brings the notice back each time the screen
        // returns while the stored flag is still true.
        showCashSnackbar();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Read back in onCreate when the activity is recreated.
        outState.putString("access_token", RpcManager.instance.getAccessToken());
    }

    @Override
    public void onStart() {
        super.onStart();
        if(handler == null) {
            handler = new Handler();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing all callbacks cancels a pending brightness reset; with the handler null,
        // setBrightnessBoost skips scheduling until onStart creates a new one, so a boost set
        // while stopped gets no timed reset.
        if(handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Losing focus, for example to a dialog, drops the boost at once and cancels the pending
        // reset.
        if(!hasFocus) {
            setBrightnessBoost(false);
        }
    }

    /** Time the screen is held on max brightness. */
    private static final long BARCODE_VISIBILITY_MAX_TIME_MS = 20000;

    /**
     * Sets the window brightness override and records the state. Any earlier reset is cancelled
     * first, so at most one is pending and each boost restarts the 20000 ms timer; turning the
     * boost off leaves nothing scheduled.
     */
    public final void setBrightnessBoost(boolean boost) {
        brightnessBoosted = boost;
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // 1.0 forces full brightness; -1 hands control back to the user's brightness setting.
        lp.screenBrightness = boost ? 1.0f : -1.0f;
        getWindow().setAttributes(lp);
        if(handler != null) {
            handler.removeCallbacks(resetBrightnessTask);
            if(boost) {
                handler.postDelayed(resetBrightnessTask, BARCODE_VISIBILITY_MAX_TIME_MS);
            }
        }
    }

    /**
     * Runs 20 seconds after the latest boost and calls setBrightnessBoost(false), which removes it
     * and schedules nothing new.
     */
    public final Runnable resetBrightnessTask = new Runnable() {
        @Override
        public void run() {
            setBrightnessBoost(false);
        }
    };

    //--------------------------------------------------------------------------
    // Barcode Listener
    //--------------------------------------------------------------------------

    /**
     * Boost the screen brightness.
     */
    @Override
    public void onBarcodeReady() { setBrightnessBoost(true); }

    /** Toggle the brightness boost. */
    @Override
    public void onRetry() {
        // Example: while boosted, a retry returns brightness to the user setting and cancels the
        // reset; the next retry boosts again for another 20 seconds.
        setBrightnessBoost(!brightnessBoosted);
    }

    /**
     * Only one dialog tagged "barcode_dialog" is kept: an existing one is dismissed before the new
     * one is shown under the same tag.
     */
    @Override
    public void showDialog(DialogFragment dialog) {
        FragmentManager fm = getSupportFragmentManager();
        DialogFragment f = (DialogFragment) fm.findFragmentByTag("barcode_dialog");
        if (f != null)
            f.dismiss();
        dialog.show(fm, "barcode_dialog");
    }

    /**
     * Finishing returns the RESULT_OK set in onCreate to the caller.
     */
    @Override
    public void onSessionExpired() {
        finish();
    }
}
