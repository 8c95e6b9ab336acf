/*
 * Inflates the barcode layout, hides its progress indicator and shows the point card with a fixed
 * barcode number. Nothing is loaded, so the card is visible as soon as the view is created.
 */
package app.barcode.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jp.co.valvilio.senior.app.R;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCSDKPointCardLayout;

public class BarcodeFragment2 extends Fragment {
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState)
    {
        final View view = inflater.inflate(R.layout.rpcsdk_fragment_barcode, container, false);
        final View customerProgress = view.findViewById(R.id.barcode_progress);
        customerProgress.setVisibility(View.GONE);
        final RPCSDKPointCardLayout cardLayout = view.findViewById(R.id.barcode_card);
        // The number is a constant in code; it is not read from any session or account.
        cardLayout.setBarcodeNumber("0000000000000000");
        cardLayout.setVisibility(View.VISIBLE); //showing the card
        return view;
    }
}
