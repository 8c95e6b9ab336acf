/*
 * Shows the phone number page of the SMS Auth flow and hands both of its taps to the host
 * activity. onAttach casts the host to PhoneInputListener and onCreateView captures the number
 * field, so both must have run before a click can reach the listener. The fragment lifecycle
 * ensures that order. The host may call clearInput at any time, even before the view is built.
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
 * First page of the SMS Auth flow: the phone number the code is sent to.
 */
public class PhoneNumberFragment extends Fragment {

    /**
     * Holds the host activity cast in onAttach; null before the fragment is attached.
     */
    public PhoneInputListener listener;

    /**
     * Null until onCreateView has run; clearInput checks for that.
     */
    public EditText phoneNumberInput;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement PhoneInputListener.
        try {
            listener = (PhoneInputListener) context;
        } catch (ClassCastException e) {
            // Rethrows the failed cast as IllegalArgumentException naming both the host class and
            // the required interface.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + PhoneInputListener.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Passes false for attachToRoot because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(SmsAuthLayouts.sms_auth_fragment_phone_number, container, false);
        phoneNumberInput = rootView.findViewById(ViewIds.sms_auth_edit_phone_number_input);
        rootView.findViewById(ViewIds.sms_auth_btn_phone_number_send).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the raw field text, untrimmed and possibly empty; checking it is up to the
                // listener.
                listener.onSubmit2(phoneNumberInput.getText().toString());
            }
        });
        rootView.findViewById(ViewIds.sms_auth_text_phone_number_1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onHelpClicked();
            }
        });
        return rootView;
    }

    /**
     * Empties the number field; does nothing before the view exists.
     */
    public void clearInput() {
        if (phoneNumberInput != null) {
            phoneNumberInput.setText("");
        }
    }
}
