/*
 * Inflates the point card layout into this LinearLayout, feeds one number to both the spaced text
 * and the barcode view, switches between the points title and a warning, and forwards taps on the
 * refresh icon and the warning to a RefreshListener.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.ViewIds;

/**
 * Layout consisting of barcode view, number and refresh button.
 */
public class RPCSDKPointCardLayout extends LinearLayout implements View.OnClickListener {

    public final RPCSDKBarcodeView barcodeView;
    public final TextView numberText;
    public final View pointsTitle, warningView;
    public RefreshListener refreshListener;

    public RPCSDKPointCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Attaching to this view makes the inflated children its own, so the lookups below find
        // them.
        inflater.inflate(RpcSdkResources.rpcsdk_pointcard_layout, this, true);

        barcodeView = findViewById(ViewIds.rpdsdk_barcode_image);
        numberText = findViewById(ViewIds.rpcsdk_barcode_number);
        pointsTitle = findViewById(ViewIds.rpcsdk_barcode_point_card_title);
        warningView = findViewById(ViewIds.rpcsdk_barcode_point_card_warning);
        warningView.setOnClickListener(this);

        final View refreshIcon = findViewById(ViewIds.rpcsdk_refresh_icon);
        refreshIcon.setOnClickListener(this);

        // Enlarge the barcode a lot.
        ViewGroup.LayoutParams lp = barcodeView.getLayoutParams();
        float density = context.getResources().getDisplayMetrics().density;
        float widthDips = 160f;
        double scale = 1.98;
        // Example: at density 2, 160 × 2 × 1.98 = 633.6, cast down to 633 pixels wide.
        lp.width = (int) (widthDips * density * scale);
        barcodeView.setLayoutParams(lp);
    }

    @Override
    public void onClick(View v) {
        // Taps arrive here for both the refresh icon and the warning; with no listener set they
        // are ignored.
        final int id = v.getId();
        if (id == ViewIds.rpcsdk_refresh_icon) {
            if (refreshListener != null)
                refreshListener.onRefreshClicked();
        } else if (id == ViewIds.rpcsdk_barcode_point_card_warning) {
            if (refreshListener != null)
                refreshListener.onWarningClicked();
        }
    }

    public void setOnRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    public void setBarcodeNumber(String number) {
        String text = number;
        if (text != null) {
            // Group the number in blocks of four.
            text = text.replaceAll(".{4}", "$0    ");
            text = text.replaceAll("\\s+$", "");
        }
        numberText.setText(text);
        barcodeView.setNumber(number);
    }

    public void setPointsUsable(boolean usable) {
        pointsTitle.setVisibility(usable ? VISIBLE : GONE);
        // Exactly one of the two views is visible: the title when points are usable, the warning
        // otherwise.
        warningView.setVisibility(usable ? GONE : VISIBLE);
    }

    public interface RefreshListener {
        void onRefreshClicked();
        void onWarningClicked();
    }
}
