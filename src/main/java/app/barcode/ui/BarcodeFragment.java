/*
 * Shows the user's point card barcode and keeps it current. Requests go out through LoginManager:
 * startBarcodeRequest runs a compatibility check and startCardRequest fetches the barcode number.
 * Each one installs a weakly held listener on a shared manager, and that listener calls back into
 * the handle methods here. Every result path ends in updateView, which shows exactly one of the
 * progress, missing, blacklisted or card views, based on the latest request and the stored barcode
 * state. A Handler schedules the next fetch at the manager's renewAfter time; onStop cancels
 * requests and drops the handler and network listener, and onStart rebuilds them.
 */
package app.barcode.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.VolleyError;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.HashSet;
import java.util.Set;

import app.barcode.session.BarcodeErrorListener;
import app.barcode.session.BarcodeManager;
import app.barcode.session.BarcodeNumberListener;
import app.barcode.session.CompatibilityChecker;
import app.barcode.session.CompatibilityErrorListener;
import app.barcode.session.CompatibilityResponseListener;
import app.barcode.session.LoginManager;
import app.ui.dimens.util.BannerLoaderFactory;
import rpc.network.monitor.NetworkListener;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCSDKPointCardLayout;
import jp.co.valvilio.sdtd.pointcard.sdk.WebViewActivity;

public class BarcodeFragment extends Fragment implements View.OnClickListener, NetworkListener.ConnectivityCallback, RPCSDKPointCardLayout.RefreshListener {
  /**
   * Each request started here is added to this set; response handlers remove it, and onStop
   * cancels and clears whatever is left.
   */
  public final Set<Request<?>> pendingRequests = new HashSet<>();
  public RPCSDKPointCardLayout cardLayout;
  public NetworkListener pointCardHelper;
  public View progressView;
  public View missingView;

  public View blacklistedView;

  /**
   * Holds the most recent request of either kind. updateView shows the progress view while this
   * request has had no response delivered, and every result handler removes this one from
   * pendingRequests.
   */
  public Request pointsRequest;

  public Listener listener;
  /**
   * A null handler means the fragment is stopped. onStop nulls it and onStart recreates it, and
   * while it is null, onConnectivityChanged and scheduleRefresh do nothing.
   */
  public Handler handler = new Handler();
  /**
   * Set by onRefreshClicked; refreshCardState tells the host once through onBarcodeReady and then
   * clears it.
   */
  public boolean refreshPending;

  @Override
  public View onCreateView(
      LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // attachToRoot is false because the fragment manager adds the returned view to the container
    // itself.
    return inflater.inflate(LayoutRes.rpcsdk_fragment_barcode, container, false);
  }

  @Override
  public void onStart() {
    super.onStart();
    // onStop sets the handler to null, so a fragment that is restarted needs a new one here before
    // any reload or refresh can be posted.
    if (handler == null) {
      handler = new Handler();
    }

    // The network listener is registered once per start and reports through onConnectivityChanged;
    // onStop stops it and nulls it, so this block registers it again on the next start.
    if (pointCardHelper == null) {
      getContext();
      pointCardHelper = BannerLoaderFactory.newNetworkListener();
      pointCardHelper.start(getContext(), this);
    }

    // If a barcode is already held from an earlier fetch, it is drawn at once without starting a
    // request.
    if (LoginManager.instance.getBarcodeManager().barcodeNumber != null) {
      updateView();
    }
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // listener is assigned in onAttach, which the fragment lifecycle runs before onViewCreated, so
    // it is set by the time this click can fire.
    view.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        listener.onRetry();
      }
    });
    cardLayout = view.findViewById(ViewIds.barcode_card);
    // The card layout reports refresh taps through onRefreshClicked and warning taps through
    // onWarningClicked.
    cardLayout.setOnRefreshListener(this);

    progressView = view.findViewById(ViewIds.barcode_progress);

    missingView = view.findViewById(ViewIds.barcode_missing);
    View refreshIcon = missingView.findViewById(ViewIds.barcode_missing_refresh_icon);
    // The refresh icon on the missing view is routed to onClick, which starts a compatibility
    // check rather than a direct barcode fetch.
    refreshIcon.setOnClickListener(this);

    blacklistedView = view.findViewById(ViewIds.barcode_blacklisted);
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // The host must implement Listener because dialogs, session expiry, readiness and retry are
    // all delegated to it; if it does not, attaching fails right away.
    if (!(context instanceof BarcodeFragment.Listener)) {
      throw new IllegalArgumentException(context.getClass().getName() + " does not implement "
          + BarcodeFragment.Listener.class.getName());
    }
    listener = (BarcodeFragment.Listener) context;
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == ViewIds.barcode_missing_refresh_icon) {
      // The request is started before updateView so that pointsRequest is pending and the progress
      // view is the one shown.
      startBarcodeRequest();
      updateView();
      // If RpcManager has not been initialized, getClickTracker on the base instance throws
      // IllegalStateException.
      RpcManager.instance.getClickTracker(getContext()).trackRefreshBarcode();

    }
  }

  @Override
  public void onStop() {
    super.onStop();
    if (pointCardHelper != null) {
      pointCardHelper.stop(getContext());
      pointCardHelper = null;
    }

    if (handler != null) {
      // Removing every callback drops any pending scheduled refresh or posted reload, and the null
      // handler turns later connectivity callbacks and scheduleRefresh into no-ops.
      handler.removeCallbacksAndMessages(null);
      handler = null;
    }

    // Cancelled Volley requests do not deliver to their listeners. Clearing pointsRequest also
    // keeps updateView from showing progress for a request that will never finish.
    for (Request<?> request : pendingRequests) {
      request.cancel();
    }
    pendingRequests.clear();
    pointsRequest = null;
  }

  @Override
  public void onConnectivityChanged(boolean connected) {
    // Both a connection and a disconnection post a reload. Posting through the handler runs
    // reloadBarcode on the handler's looper thread, and the reload is lost if the fragment has
    // already stopped.
    if (handler == null) {
      return;
    }
    handler.post(new Runnable() {
      @Override
      public void run() {
        BarcodeFragment.onReloadPosted(BarcodeFragment.this);
      }
    });
  }

  @Override
  public void onRefreshClicked() {
    // Unlike the missing view's refresh icon, this fetches the barcode number directly.
    // refreshPending makes refreshCardState notify the host when the new barcode arrives.
    startCardRequest();
    updateView();

    refreshPending = true;

    RpcManager.instance.getClickTracker(getContext()).trackRefreshBarcode();
  }

  public final void startBarcodeRequest() {
    CompatibilityChecker compatibilityChecker = LoginManager.instance.getCompatibilityChecker();
    // The shared checker has a single listener field, so this replaces any listener from an
    // earlier request. Results reach handleStatusResult, handleVolleyError or handleError.
    compatibilityChecker.listener =  new ClockListener(this);
    pointsRequest = LoginManager.instance.fetchCompatibility(new CompatibilityResponseListener(compatibilityChecker),
        new CompatibilityErrorListener(compatibilityChecker));
    pendingRequests.add(pointsRequest);
  }

  public final void startCardRequest() {
    BarcodeManager barcodeManager = LoginManager.instance.getBarcodeManager();

    BarcodeManager.BarcodeListener barcodeRequestListener = new DeviceListener(this);
    // The shared manager keeps only this listener. Results reach refreshCardState,
    // onRequestFailed, handleVolleyError or handleError through DeviceListener.
    barcodeManager.listener = barcodeRequestListener;
    pointsRequest = LoginManager.instance.fetchBarcodeNumber(new BarcodeNumberListener(barcodeManager),
        new BarcodeErrorListener(barcodeManager));
    pendingRequests.add(pointsRequest);
  }

  @Override
  public void onWarningClicked() {
    // Passing false shows the plain message variant, without the "don't show" checkbox, so the
    // user's earlier choice does not suppress a dialog they asked for.
    showPointsNotUsableDialog(false);
  }

  public static void onReloadPosted(BarcodeFragment fragment) {
    // Static entry point so the posted Runnable reaches the fragment it captured.
    fragment.reloadBarcode();
  }

  public final void reloadBarcode() {
    int status = LoginManager.instance.getCompatibilityChecker().getCompatibilityStatus();
    // Status 0 or 2 schedules a fetch from the stored renewAfter time, and status -1 starts a new
    // compatibility check. Any other status, such as 1, only redraws; with no barcode held, status
    // 1 shows the blacklisted view.
    if (status != 0 && status != 2) {
      if (status == -1) {
        startBarcodeRequest();
      }
    } else {
      scheduleRefresh();
    }

    updateView();
  }

  public final void updateView() {
    // The checks run in priority order: a pending request wins over everything, then a missing
    // barcode, and only then the card itself.
    if (pointsRequest != null && !pointsRequest.hasHadResponseDelivered()) {
      progressView.setVisibility(View.VISIBLE);
      missingView.setVisibility(View.GONE);
      blacklistedView.setVisibility(View.GONE);
      cardLayout.setVisibility(View.GONE);
    } else if (LoginManager.instance.getBarcodeManager().barcodeNumber == null) {
      progressView.setVisibility(View.GONE);
      missingView.setVisibility(View.GONE);
      cardLayout.setVisibility(View.GONE);

      int compatibilityState = LoginManager.instance.getCompatibilityChecker().getCompatibilityStatus();
      if (compatibilityState == 1) {
        CompatibilityChecker compatibilityChecker = LoginManager.instance.getCompatibilityChecker();

        // The stored device message is only read when no check is due
        String deviceBlacklistMessage = CompatibilityChecker.isCheckDue(compatibilityChecker.context) ? "" :
                compatibilityChecker.context.getSharedPreferences(compatibilityChecker.context.getPackageName(), Context.MODE_PRIVATE)
                    .getString("rpc.barcode.dc.message", "");

        // An existing message that holds a line separator is shown as plain text, and any other
        // non-empty message is parsed as HTML. For example, "a\nb" keeps its line break, while
        // "<b>x</b>" is shown in bold.
        String lineSeparator = System.getProperty("line.separator");
        TextView txt = (TextView) blacklistedView.findViewById(ViewIds.blacklist_txt);
        if( TextUtils.isEmpty(deviceBlacklistMessage)){
          txt.setText(StringRes.rpcsdk_barcode_device_black_message);
        }else if( deviceBlacklistMessage.contains(lineSeparator) ){
          txt.setText(deviceBlacklistMessage);
        }else{
          txt.setText(Html.fromHtml(deviceBlacklistMessage));
        }

        blacklistedView.setVisibility(View.VISIBLE);
      } else {
        blacklistedView.setVisibility(View.GONE);
        missingView.setVisibility(View.VISIBLE);
      }
    } else {
      progressView.setVisibility(View.GONE);
      missingView.setVisibility(View.GONE);
      blacklistedView.setVisibility(View.GONE);

      cardLayout.setVisibility(View.VISIBLE);
      BarcodeManager barcodeManager = LoginManager.instance.getBarcodeManager();

      String barcodeNumber = barcodeManager.barcodeNumber;
      // The card is given both the number and the pointsUsable flag on every redraw, so a renewed
      // barcode also refreshes the usable state.
      cardLayout.setBarcodeNumber(barcodeNumber);

      boolean usable = barcodeManager.pointsUsable;
      cardLayout.setPointsUsable(usable);

    }
  }

  /**
   * Shows a dialog without a title and with the given message.
   */
  public final void showMessage(int messageId) {
    // This goes through showDialog, so the message is dropped if the fragment is not resumed.
    showDialog(null, this.getString(messageId));
  }

  public final void showDialog(String title, String message) {
    // Dialogs are shown only while resumed; otherwise the message is discarded, not queued. The
    // host's showDialog does the actual display.
    if (!isResumed()) {
      return;
    }

    MessageDialog dialog = new MessageDialog();
    Bundle args = new Bundle();
    args.putString(MessageDialog.ARG_TITLE, title);
    args.putString(MessageDialog.ARG_MESSAGE, message);
    dialog.setArguments(args);
    listener.showDialog(dialog);
  }

  public final void showPointsNotUsableDialog(boolean canBeDismissed) {
    if (!isResumed()) {
      return;
    }

    PointsNotUsableDialog dialog = new PointsNotUsableDialog();
    Bundle args = new Bundle();
    args.putBoolean(PointsNotUsableDialog.ARG_CHECK, canBeDismissed);
    dialog.setArguments(args);
    listener.showDialog(dialog);
  }

  /**
   * A generic alert with an optional title and message, plus an optional extra button that opens a
   * URL in WebViewActivity. It is configured only through its arguments Bundle.
   */
  public static class MessageDialog extends DialogFragment {
    static final String ARG_TITLE = "title";
    static final String ARG_MESSAGE = "message";
    static final String ARG_BUTTON_TEXT = "button_text";
    static final String ARG_BUTTON_URL = "button_url";


    /**
     * Shared by the persona non grata dialog in handleError and by the contact button of
     * PointsNotUsableDialog.
     */
    public static final String BUTTON_URL = "https://pointcard.example/link/help/ask3/?scid=wi_rpc_app_help_ppb_b";

    /**
     * Set only when both button arguments are present; the click listener reads it when the button
     * is pressed.
     */
    public String buttonUrl;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
      // Arguments are required, and both callers in this file set them. A null title, as passed by
      // showMessage, still sets the key, and setTitle(null) shows no title.
      Bundle args = getArguments();

      if (args.containsKey(ARG_TITLE)) {
        String title = args.getString(ARG_TITLE);
        builder.setTitle(title);
      }

      if (args.containsKey(ARG_MESSAGE)) {
        String message = args.getString(ARG_MESSAGE);
        builder.setMessage(message);
      }

      // The extra button appears only when both text and URL are supplied, and it is placed as the
      // negative button beside the close button.
      if (args.containsKey(ARG_BUTTON_TEXT) && args.containsKey(ARG_BUTTON_URL)) {
        this.buttonUrl = args.getString(ARG_BUTTON_URL);
        String buttonText = args.getString(ARG_BUTTON_TEXT);
        DialogInterface.OnClickListener buttonClickListener = new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
              // The dialog opens the URL in the SDK's WebViewActivity, then dismisses itself so it
              // does not remain behind the page.
              Intent intent = new Intent(getContext(), WebViewActivity.class);
              intent.setData(Uri.parse(buttonUrl));
              MessageDialog.this.startActivity(intent);
              MessageDialog.this.dismiss();
            } else {
              Intent intent = new Intent(getContext(), WebViewActivity.class);
              intent.setData(Uri.parse(buttonUrl));
              MessageDialog.this.startActivity(intent);
              MessageDialog.this.dismiss();
            }
          }
        };
        builder.setNegativeButton(buttonText, buttonClickListener);
      }
      // A null listener on the positive button simply lets the AlertDialog close itself.
      builder.setPositiveButton(StringRes.rpcsdk_close, null);

      return builder.create();
    }
  }

  /**
   * A "points not usable" notice with a contact button. When ARG_CHECK is true, it also shows a
   * "don't show again" checkbox whose state is saved to preferences.
   */
  public static class PointsNotUsableDialog extends DialogFragment
      implements View.OnClickListener, DialogInterface.OnShowListener {

    public static final String ARG_CHECK = "check";

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
      AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

      Bundle args = getArguments();

      builder.setTitle(StringRes.rpcsdk_dialog_points_not_usable_title);
      // true selects the layout that contains the checkbox; false shows only the text message.
      if (args.getBoolean(ARG_CHECK)) {
        builder.setView(LayoutRes.rpcsdk_dialog_points_not_usable);
      } else {
        builder.setMessage(StringRes.rpcsdk_dialog_points_not_usable_message);
      }

      DialogInterface.OnClickListener contactClickListener = new DialogInterface.OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
          Intent intent = new Intent(getContext(), WebViewActivity.class);
          intent.setData(Uri.parse(MessageDialog.BUTTON_URL));
          startActivity(intent);
          PointsNotUsableDialog.this.dismiss();
        }
      };
      builder.setNegativeButton(StringRes.rpcsdk_option_contact_us, contactClickListener);
      builder.setPositiveButton(StringRes.rpcsdk_close, null);

      Dialog dialog = builder.create();

      if (args.getBoolean(ARG_CHECK)) {
        // Views supplied through setView can be looked up only after the dialog is shown, so the
        // checkbox is wired in onShow, and only when that layout is in use.
        dialog.setOnShowListener(this);
      }

      return dialog;
    }

    @Override
    public void onClick(View v) {
      if (v.getId() == ViewIds.rpcsdk_checkbox_points_not_usable_dont_show) {
        boolean checked = ((CheckBox) v).isChecked();

        Context context = getContext();
        SharedPreferences prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // This key must match the one read in refreshCardState, or the user's choice would have no
        // effect.
        String key = BannerLoaderFactory.getPrefsKeyPrefix(context) + ".can_use_points_dismissed";
        // The value is stored inverted: checking the box stores false, and refreshCardState shows
        // the dialog only when the stored value, which defaults to true, is true. Unchecking the
        // box stores true again.
        editor.putBoolean(key, !checked); // We need this value in reverse
        editor.apply();
      }
    }

    @Override
    public void onShow(DialogInterface dialog) {
      Dialog d = (Dialog) dialog;
      d.findViewById(ViewIds.rpcsdk_checkbox_points_not_usable_dont_show).setOnClickListener(this);
    }
  }

  public void handleVolleyError(VolleyError error) {
    pendingRequests.remove(this.pointsRequest);
    // Marking the request delivered makes hasHadResponseDelivered true, so updateView stops
    // showing progress.
    pointsRequest.markDelivered();
    NetworkResponse networkResponse = error.networkResponse;
    if (networkResponse == null) {
      showMessage(StringRes.rpcsdk_barcode_dialog_no_network_error);
    } else {
      // Each HTTP status picks its own message: 401 hands session expiry to the host, 404 shows a
      // system error and 503 shows maintenance. Any other code, such as 500, shows the network
      // error, as does a missing response.
      switch (networkResponse.statusCode) {
        case HttpURLConnection.HTTP_UNAUTHORIZED:
          listener.onSessionExpired();
          break;
        case HttpURLConnection.HTTP_NOT_FOUND:
          showMessage(StringRes.rpcsdk_barcode_dialog_system_error);
          break;
        case HttpURLConnection.HTTP_UNAVAILABLE:
          showDialog(getString(StringRes.rpcsdk_barcode_dialog_maintenance_title),
              getString(StringRes.rpcsdk_barcode_dialog_maintenance_message));
          break;
        default:
          showMessage(StringRes.rpcsdk_barcode_dialog_no_network_error);
          break;
      }
    }

    updateView();
  }

  public void handleError(String errorCode) {
    pendingRequests.remove(this.pointsRequest);
    if ( "CLIENT_CLOCK".equals( errorCode ) ) {
      // Clearing the barcode makes updateView fall through to the missing or blacklisted view
      // instead of a stale card.
      LoginManager.instance.getBarcodeManager().clear();
      showMessage((StringRes.rpcsdk_barcode_dialog_clock_error));
    } else if ( "PERSONA_NON_GRATA".equals( errorCode )) {
      LoginManager.instance.getBarcodeManager().clear();
      // This dialog needs the button arguments that showDialog cannot pass, so it is built here
      // with the same resumed guard.
      if (isResumed()) {
        String messageText = this.getString(StringRes.rpcsdk_barcode_dialog_persona_non_grata);
        String buttonText = this.getString(StringRes.rpcsdk_go_to_details);
        MessageDialog dialog = new MessageDialog();
        Bundle args = new Bundle();
        args.putString(MessageDialog.ARG_MESSAGE, messageText);
        args.putString(MessageDialog.ARG_BUTTON_TEXT, buttonText);
        args.putString(MessageDialog.ARG_BUTTON_URL, MessageDialog.BUTTON_URL);
        dialog.setArguments(args);
        listener.showDialog(dialog);
      }
    } else {
      showMessage(StringRes.rpcsdk_barcode_dialog_no_network_error);
    }
    updateView();
  }

  public void handleStatusResult(int status, String message ) {
    pendingRequests.remove(this.pointsRequest);
    // Status 0 schedules renewal, and status 2 also shows a warning with the server message or a
    // default one. Any other status clears the barcode; for example, status 1 then leads
    // updateView to the blacklisted view.
    switch(status) {
      case 0:
        scheduleRefresh();
        break;
      case 2:
        showDialog(getString(StringRes.rpcsdk_barcode_dialog_device_gray_title),
                TextUtils.isEmpty(message) ? getString(StringRes.rpcsdk_barcode_dialog_device_gray_message): message);
        scheduleRefresh();
        break;
      default:
        LoginManager.instance.getBarcodeManager().clear();
    }
    updateView();
  }

  public final void scheduleRefresh() {
    if (handler == null) {
      return;
    }

    // Clearing every callback first leaves at most one scheduled fetch. This also drops any reload
    // still waiting to run.
    handler.removeCallbacksAndMessages(null);
    BarcodeManager barcodeManager = LoginManager.instance.getBarcodeManager();
    // The delay is renewAfter minus the current time in milliseconds. For example, renewAfter
    // 30000 ms ahead fetches in 30 s, and a renewAfter already past gives a negative delay, which
    // the Handler runs as soon as possible.
    long refreshTime = barcodeManager.renewAfter - System.currentTimeMillis();
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        BarcodeFragment.doRefresh(BarcodeFragment.this);
      }
    }, refreshTime);
  }

  /**
   * Called when a new barcode arrives. It schedules the next renewal, redraws the card, offers the
   * not-usable dialog unless the user opted out, and notifies the host if a manual refresh was
   * pending.
   */
  public void refreshCardState(){
    pendingRequests.remove(pointsRequest);

    scheduleRefresh();

    updateView();

    BarcodeManager barcodeManager = LoginManager.instance.getBarcodeManager();
    if (!barcodeManager.pointsUsable) {
      Context ctx = getContext();
      SharedPreferences prefs = ctx.getSharedPreferences(ctx.getPackageName(), Context.MODE_PRIVATE);
      String key = BannerLoaderFactory.getPrefsKeyPrefix(ctx) + ".can_use_points_dismissed";
      // The default true means the dialog keeps appearing until the user checks the "don't show"
      // box.
      if (prefs.getBoolean(key, true)) {
        showPointsNotUsableDialog(true);
      }
    }
    if ( refreshPending ){
      listener.onBarcodeReady();
      refreshPending = false;
    }
  }

  public void onRequestFailed() {
    pendingRequests.remove(pointsRequest);
    // The request is marked delivered and the barcode cleared, so updateView will show the missing
    // or blacklisted view rather than progress.
    pointsRequest.markDelivered();
    LoginManager.instance.getBarcodeManager().clear();
    // getString needs an attached fragment, so a detached fragment stops here after the state has
    // been cleared.
    if (!isAdded()) {
      return;
    }
    showMessage(StringRes.rpcsdk_barcode_dialog_no_network_error);
    updateView();
  }

  public static void doRefresh(BarcodeFragment fragment) {
    // Starting the fetch before updateView makes the progress view show while the new barcode
    // loads.
    fragment.startCardRequest();
    fragment.updateView();
  }

  /**
   * The shared BarcodeManager holds this listener, so it keeps only a weak reference to the
   * fragment. Each callback returns quietly once the fragment has been collected.
   */
  public static class DeviceListener implements BarcodeManager.BarcodeListener {

    public final WeakReference<BarcodeFragment> fragment;

    public DeviceListener(BarcodeFragment fragment ) {
      this.fragment = new WeakReference<BarcodeFragment>(fragment);
    }

    @Override
    public void onBarcodeUpdated() {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.refreshCardState();
    }

    @Override
    public void onFailed() {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.onRequestFailed();
    }

    @Override
    public void onVolleyError(VolleyError error) {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.handleVolleyError(error);
    }

    @Override
    public void onError(String errorCode) {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.handleError(errorCode);
    }

  }

  /**
   * The compatibility counterpart of DeviceListener, held weakly by the shared
   * CompatibilityChecker. Status results go to handleStatusResult, and errors use the same
   * handlers as the barcode fetch.
   */
  public static class ClockListener implements CompatibilityChecker.CompatibilityListener {
    public final WeakReference<BarcodeFragment> fragment;

    public ClockListener(BarcodeFragment barcodeFragment) {
      this.fragment = new WeakReference<BarcodeFragment>(barcodeFragment);
    }

    @Override
    public void onTimeFetched(int status, String message) {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.handleStatusResult(status, message);
    }

    @Override
    public void onFailed() {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

    }

    @Override
    public void onVolleyError(VolleyError error) {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.handleVolleyError(error);
    }

    @Override
    public void onError(String error) {
      BarcodeFragment barcodeFragment = fragment.get();
      if (barcodeFragment == null) {
        return;
      }

      barcodeFragment.handleError(error);
    }
  }

  /**
   * The host that attaches this fragment must provide these callbacks. onRetry is fired by clicks
   * on the fragment's root view.
   */
  public interface Listener {
    void showDialog(DialogFragment dialog);

    void onSessionExpired();

    void onBarcodeReady();

    void onRetry();
  }
}
