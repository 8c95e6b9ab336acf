/*
 * Shows the audit-locked screen and hands clicks on its unlock link to the hosting activity, which
 * must implement AuthFlowListener. Once the fragment has been stopped, its next start calls
 * onResumed once, so the host learns the user has come back to this screen.
 */
package sms.auth.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.auth.sms.SmsAuthLayouts;
import app.auth.sms.ViewIds;

public class ProgressFragment extends Fragment implements View.OnClickListener {
    public AuthFlowListener listener;
    /**
     * Set in onStop and cleared in onStart after notifying. The first start after attaching does
     * not call onResumed, but every start after a stop does.
     */
    public boolean pendingRestore = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // Attaching to a host that does not implement AuthFlowListener fails at once with an
            // IllegalArgumentException naming both types.
            listener = (AuthFlowListener) context;
        } catch (ClassCastException e) {
            String activityName = context.getClass().getName();
            String interfaceName = AuthFlowListener.class.getName();
            throw new IllegalArgumentException(activityName + " does not implement " + interfaceName);
        }
    }

    @Override
    public void onClick(View v) {
        listener.onUnlockRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(SmsAuthLayouts.sms_auth_fragment_user_audit_locked, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The inflated layout must contain this view; otherwise findViewById returns null and the
        // next line throws.
        View unlockButton = view.findViewById(ViewIds.sms_auth_image_audit_locked_link);
        unlockButton.setOnClickListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        if (pendingRestore) {
            listener.onResumed();
            pendingRestore = false;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        pendingRestore = true;
    }

    public interface AuthFlowListener {
        void onUnlockRequested();
        void onResumed();
    }
}
