/*
 * Shows the user-locked screen by inflating its layout without attaching it to the container,
 * leaving the fragment manager to add the view.
 */
package sms.auth.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import app.auth.sms.SmsAuthLayouts;

public class ErrorFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(SmsAuthLayouts.sms_auth_fragment_user_locked, container, false);
    }
}
