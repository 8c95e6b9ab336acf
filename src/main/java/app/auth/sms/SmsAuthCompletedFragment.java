/*
 * Final screen of the flow. The host must implement SmsAuthCompletionListener, which is captured
 * in onAttach. The fragment's complete button calls that listener's onAuthCompleted, so the host
 * decides what happens next.
 */
package app.auth.sms;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * The last fragment screen after the authentication has completed
 */
public class SmsAuthCompletedFragment extends Fragment {

    /**
     * Listener for notifying Activity which hosts this fragment that the authentication has completed
     */
    public SmsAuthCompletionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host context is cast once, on attach, and the field keeps it for the fragment's
            // lifetime.
            listener = (SmsAuthCompletionListener) context;
        } catch (ClassCastException e) {
            // A host without the interface fails at attach, with its class name in the message,
            // instead of later when the button is pressed.
            throw new IllegalArgumentException(context.getClass().getName() + " does not implement " + SmsAuthCompletionListener.class.getName());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(SmsAuthLayouts.sms_auth_fragment_completed, container, false);
        Button completeBtn = rootView.findViewById(ViewIds.sms_auth_btn_complete);
        completeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // listener is set in onAttach, which runs before onCreateView, so it is non-null
                // by the time the button can be clicked.
                listener.onAuthCompleted();
            }
        });

        return rootView;
    }
}
