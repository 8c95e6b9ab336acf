/*
 * Click handler for banner pages. It reads the tapped view's id as an index into the adapter's
 * banners and forwards that banner to notifyBannerClicked.
 */
package rpc.banner.view;

import android.view.View;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListEntry;

/**
 * A banner click listener.
 */
public class BannerClickListener implements View.OnClickListener {

    public final BannerPagerAdapter adapter;

    public BannerClickListener(BannerPagerAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The id is the banner index that instantiateItem stored on the page view.
        int idx = v.getId();
        BannerListEntry banner = adapter.banners.get(idx);
        adapter.notifyBannerClicked(banner);
    }
}
