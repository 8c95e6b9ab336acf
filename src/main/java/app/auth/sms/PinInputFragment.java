/*
 * Shows the PIN page of the SMS Auth flow and passes its two taps to the host activity: the
 * entered code, and a request for a new one. onAttach casts the host to PinInputListener and
 * onCreateView captures the PIN field, so both must have run before any click is handled.
 * clearInput is guarded for calls made before the view exists.
 */
package app.auth.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Second page of the SMS Auth flow: the PIN code received by SMS.
 */
public class PinInputFragment extends Fragment {

    /**
     * Holds the host activity cast in onAttach; null before the fragment is attached.
     */
    public PinInputListener listener;

    /**
     * Null until onCreateView has run; clearInput checks for that.
     */
    public EditText pinInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PinInputListener.
        try {
            listener = (PinInputListener) context;
        } catch (ClassCastException e) {
            // Rethrows the failed cast as IllegalArgumentException naming both the host class and
            // the required interface.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + PinInputListener.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(SmsAuthLayouts.sms_auth_fragment_pin_input, container, false);
        pinInput = rootView.findViewById(ViewIds.sms_auth_edt_pin_number_input);
        rootView.findViewById(ViewIds.sms_auth_btn_pin_number_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw field text, untrimmed and possibly empty, for the listener to
                // check.
                listener.onSubmit(pinInput.getText().toString());
            }
        });
        rootView.findViewById(ViewIds.sms_auth_txt_pin_code_help).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help text under the PIN field doubles as the resend control.
                listener.onResendClicked();
            }
        });
        return rootView;
    }

    /**
     * Empties the PIN field; does nothing before the view exists.
     */
    public void clearInput() {
        if (pinInput != null) {
            pinInput.setText("");
        }
    }
}
