/*
 * Each instance keeps the response given to its constructor. A click always reports that stored
 * response, not anything read from the clicked view.
 */
package app.barcode.ui;

import android.view.View;

import androidx.annotation.NonNull;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;

/**
 * Forwards a click on a campaign item to the adapter's
 * {@link CampaignAdapter.CampaignItemListener}.
 */
public class CampaignClickHandler implements View.OnClickListener{
    public final DataResponse response;
    @NonNull
    public final CampaignAdapter adapter;

    public CampaignClickHandler(@NonNull final CampaignAdapter adapter,
            final DataResponse response)
    {
        this.adapter = adapter;
        this.response = response;
    }

    @Override
    public void onClick(final View v){
        // The clicked view is ignored, and the stored response, null included, is passed on
        // unchanged.
        adapter.clickListener.onCampaignClick(response);
    }
}
