/*
 * Dialog fragment shown while a fingerprint is read through the Authenticator held by the shared
 * LoginManagerImpl. On attach it picks a listener, trying the target fragment first and then the
 * host context, and closes at once if there is no access token or the reader is unavailable.
 * Scanning starts in onResume and is cancelled in onPause. Help messages show an error state that
 * a FingerprintResetter clears 1.5 seconds later. Success and error notify the listener and then
 * close the dialog, and the two buttons either cancel or switch to password login.
 */
package app.user.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import app.core.ColorRes;
import app.core.DrawableRes;
import app.core.IdRes;
import app.user.LayoutRes;
import app.core.LoginManager;
import app.core.LoginManagerImpl;
import app.core.StringResources;
import app.auth.fingerprint.Authenticator;

/**
 * A basic DialogFragment that is displayed during fingerprint authentication.
 *
 * <p>The target fragment (see {@link #setTargetFragment(Fragment, int)}) or the attached context
 * must implement {@link FingerprintDialogListener}.
 */
public class FingerprintDialog extends DialogFragment implements Authenticator.AuthenticationCallback {

    public interface FingerprintDialogListener {
        void onUsePasswordRequested();
        void onRetryRequested();
        void onCancelled();
        void onAuthenticationError(Exception e);
    }

    /**
     * Restores the idle icon, text and colour on the main thread. It holds the dialog weakly, so a
     * queued reset does not keep a destroyed dialog alive.
     */
    public static class FingerprintResetter {

        public final Handler uiHandler = new Handler(Looper.getMainLooper());

        public final WeakReference<FingerprintDialog> dialogRef;

        // Single instance so that queued resets can be removed again
        public final Runnable resetTask = this::resetState;

        public FingerprintResetter(final FingerprintDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        /**
         * Resets the state of the dialog back to it's original state (i.e. as if it had just been
         * displayed and no user interaction has occurred at this point). This also cancels any
         * reset operations already queued by this resetter.
         */
        public void resetState() {
            final FingerprintDialog dialog = dialogRef.get();
            // Returns quietly once the dialog has been garbage collected.
            if (dialog == null) {
                return;
            }

            uiHandler.removeCallbacks(resetTask);
            setIconResource(dialog, DrawableRes.user__fingerprint);

            dialog.statusText.setText(StringResources.user__fingerprint_touch);

            FingerprintDialog.tintStatusText(dialog, ColorRes.user__disabled);
        }
    }

    /**
     * Set in initialize, so onResume and onPause rely on the fragment having been attached first.
     */
    public Authenticator fingerprintManager;
    public FingerprintDialogListener listener;

    /**
     * Access token read at attach time and passed to authenticate on every resume.
     */
    public String token;

    public FingerprintResetter resetter;
    public TextView statusText;

    /**
     * Only this overload runs initialize: super.onAttach(Context) also calls onAttach(Activity)
     * when the host is an activity, so a call there would run it twice.
     */
    @Override
    @TargetApi(23)
    public void onAttach(final Context context) {
        super.onAttach(context);
        initialize(context);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
    }

    /**
     * A listener that is already set is kept. Otherwise the target fragment is preferred over the
     * context, and if neither implements the interface an IllegalStateException is thrown. With no
     * token or an unavailable reader, the listener gets onCancelled and a dismiss is requested,
     * but the method still returns normally.
     */
    public final void initialize(final Context context) {
        if (listener == null) {
            final Fragment targetFragment = getTargetFragment();

            if (targetFragment instanceof FingerprintDialogListener) {
                listener = (FingerprintDialogListener) targetFragment;
            } else if (context instanceof FingerprintDialogListener) {
                listener = (FingerprintDialogListener) context;
            } else {
                throw new IllegalStateException("No callback defined");
            }
        }

        fingerprintManager = ((LoginManagerImpl) LoginManager.instance).keyStore;
        token = ((LoginManagerImpl) LoginManager.instance).apiClient.getAccessToken();

        if (token == null || !fingerprintManager.isAvailable()) {
            listener.onCancelled();
            dismiss();
        }
    }

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        listener.onCancelled();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Context ctx = getContext();
        final View dialogView = View.inflate(ctx, LayoutRes.user__fingerprint_dialog, null);

        // Set the fingerprint message, or a default value if none was provided
        final TextView message = dialogView.findViewById(IdRes.user__message);
        message.setText(getArguments().getCharSequence(
                "message", getText(StringResources.user__fingerprint_default_message)));

        // resetState reaches statusText through the dialog, so both are set here together, before
        // onResume can trigger a reset.
        statusText = dialogView.findViewById(IdRes.user__fp_text);
        resetter = new FingerprintResetter(this);

        // getArguments is dereferenced directly, so the fragment needs an arguments bundle even
        // when it is empty.
        CharSequence title = getArguments().getCharSequence(
                "title", getText(StringResources.user__fingerprint_title));

        // The cancel label goes on the positive button and password login on the negative one.
        // Both listeners dismiss the dialog themselves.
        return new AlertDialog.Builder(getActivity())
                .setTitle(title)
                .setView(dialogView)
                .setPositiveButton(android.R.string.cancel, new CancelClickListener(this))
                .setNegativeButton(StringResources.user__use_password, new UsePasswordClickListener(this))
                .setCancelable(false)
                .create();
    }

    /**
     * Stops scanning while the dialog is hidden and clears any error state, so it is idle again
     * when it returns.
     */
    @Override
    public void onPause() {
        super.onPause();
        fingerprintManager.cancel();
        resetter.resetState();
    }

    /**
     * Restarts scanning each time the dialog becomes visible, using the token read at attach time.
     */
    @Override
    public void onResume() {
        super.onResume();
        fingerprintManager.authenticate(token, this);
        resetter.resetState();
    }

    /**
     * Shows the help text in red with the error icon and queues the shared reset task to run 1500
     * ms later.
     */
    @Override
    public void onHelp(final String help) {
        final FingerprintDialog dialog = resetter.dialogRef.get();
        if (dialog != null) {
            setIconResource(dialog, DrawableRes.user__fingerprint_error);
            tintStatusText(dialog, ColorRes.user__red);
            dialog.statusText.setText(help);

            resetter.uiHandler.postDelayed(resetter.resetTask, 1500);
        }
    }

    /**
     * Only changes what is shown; the listener learns the outcome through onSuccess or onError.
     */
    @Override
    public void onRecognized() {
        setIconResource(this, DrawableRes.user__fingerprint_success);
        tintStatusText(this, ColorRes.user__green);

        statusText.setText(StringResources.user__fingerprint_recognized);
    }

    /**
     * Success is reported to the listener as onRetryRequested, and then the dialog closes.
     */
    @Override
    public void onSuccess() {
        listener.onRetryRequested();
        dismiss();
    }

    @Override
    public void onError(final Exception e) {
        listener.onAuthenticationError(e);
        dismiss();
    }

    /**
     * Skips tinting when the fragment is detached and has no context, because the colour lookup
     * needs one.
     */
    public static void tintStatusText(final FingerprintDialog dialog, final int color) {
        final Context ctx = dialog.getContext();
        if (ctx != null) {
            dialog.statusText.setTextColor(ContextCompat.getColor(ctx, color));
        }
    }

    /**
     * Puts the icon on the left of the status text and clears the other three sides.
     */
    public static void setIconResource(final FingerprintDialog dialog, final int iconResource) {
        dialog.statusText.setCompoundDrawablesWithIntrinsicBounds(iconResource, 0, 0, 0);
    }

    /**
     * Used by the cancel button: the listener is notified first, then the dialog is dismissed.
     */
    public static void cancelAuthentication(final FingerprintDialog dialog) {
        dialog.listener.onCancelled();
        dialog.dismiss();
    }
}
