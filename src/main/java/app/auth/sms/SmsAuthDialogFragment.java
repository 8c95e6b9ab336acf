/*
 * Shows an alert with a title, a message and one button. When arguments are set, their texts come
 * from the keys title, message and action.
 */
package app.auth.sms;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * The fragment dialog class to display the error messages
 */
public class SmsAuthDialogFragment extends DialogFragment {

    public String title;
    public String message;
    public String action;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder styleBuilder = new AlertDialog.Builder(getContext(), SmsAuthStyles.SMSAuthTheme_Dialog_Alert);
        // With a null listener, AlertDialog still dismisses itself when the positive button is
        // tapped.
        styleBuilder.setTitle(title)
                .setMessage(message)
                .setPositiveButton(action, null);

        AlertDialog dialog = styleBuilder.create();
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateDialog, so argument values replace any set on the fields
        // directly. Without arguments the fields keep what was assigned, but only arguments
        // survive the fragment being recreated.
        if(getArguments() != null) {
            title = getArguments().getString("title");
            message = getArguments().getString("message");
            action = getArguments().getString("action");
        }
    }
}
