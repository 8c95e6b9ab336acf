/*
 * Supplies ViewPager pages for a list of banners. Each page is inflated, its image is loaded
 * through the shared ImageLoader, and a BannerClickListener is attached. With more than one
 * banner, a copy of the last banner goes before the first and a copy of the first goes after the
 * last, so the page count is n + 2. Taps come back through notifyBannerClicked, which routes them
 * to the callback by banner type.
 */
package rpc.banner.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.android.volley.toolbox.ImageLoader;

import app.barcode.ui.DrawableIds;
import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.ViewIds;

import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListEntry;

/**
 * Adapter to handle the banner display.
 */
public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Receives banner taps: a URL to open, or the details message to show.
     */
    public interface PagerCallback {
        void onMessageClicked(String message);

        void onUrlClicked(String url);
    }

    /**
     * May stay null; taps are then ignored.
     */
    public PagerCallback callback;

    public final ImageLoader imageLoader;

    /**
     * Must be set before the pager asks for pages; null gives a count of zero.
     */
    public List<BannerListEntry> banners;

    public BannerPagerAdapter(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        //Inflating the item view
        View itemView = LayoutInflater.from(
                container.getContext()).inflate(
                        RpcSdkResources.rpcsdk_viewpager_image,
                container, false
        );
        container.addView(itemView);

        ImageView iconImage = (ImageView) itemView.findViewById(ViewIds.image_display);

        ImageView fullImage = (ImageView) itemView.findViewById(ViewIds.full_image_display);

        TextView sideText = (TextView) itemView.findViewById(ViewIds.image_text_display);

        // With more than one banner, the first and last pages wrap around
        // to the last and first banner.
        if (banners.size() > 1) {
            // Example with 3 banners: pages 0 to 4 show banners 2, 0, 1, 2, 0.
            if (position == 0) {
                position = banners.size() - 1;
            } else if (position == ((banners.size() + 1))) {
                position = 0;
            } else {
                position = position - 1;
            }
        }

        BannerListEntry banner = banners.get(position);
        // The resolved banner index, not the page position, is stored as the view id, which
        // BannerClickListener reads back.
        itemView.setId(position);
        // Type 1 shows only the full-width image; every other type shows the icon with the
        // description rendered from HTML.
        if (banner.getType() == 1) {
            sideText.setVisibility(View.GONE);
            iconImage.setVisibility(View.GONE);
            fullImage.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(banner.getImage())) {
                // With a default image id of 0, Volley shows no placeholder while loading and
                // falls back to the default drawable on error.
                imageLoader.get(
                        banner.getImage(),
                        ImageLoader.getImageListener(fullImage, 0,
                                DrawableIds.rpcsdk_banner_default_full_view));
            } else {
                // With no image URL, the default drawable is shown directly.
                fullImage.setImageResource(DrawableIds.rpcsdk_banner_default_full_view);
            }
        } else {
            sideText.setVisibility(View.VISIBLE);
            sideText.setText(Html.fromHtml(banner.getDescription()));
            iconImage.setVisibility(View.VISIBLE);
            fullImage.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(banner.getImage())) {
                imageLoader.get(banner.getImage(),
                        ImageLoader.getImageListener(iconImage, 0,
                                DrawableIds.rpcsdk_banner_default_icon));
            } else {
                iconImage.setImageResource(DrawableIds.rpcsdk_banner_default_icon);
            }

        }
        itemView.setOnClickListener(new BannerClickListener(this));
        return itemView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key object, so identity comparison
        // is enough.
        return view == object;
    }

    //Returns the Count.
    @Override
    public int getCount() {
        if (banners == null) return 0;
        // Example: 1 banner gives 1 page with no wrapping, and 3 banners give 5 pages.
        return banners.size() + (banners.size() > 1 ? 2 : 0);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public final void notifyBannerClicked(BannerListEntry banner) {
        // Types 1 and 2 pass the banner URL, and every other type passes its details text. A null
        // banner or null callback does nothing.
        if (banner != null && callback != null) {
            switch (banner.getType()) {
                case 1:
                    callback.onUrlClicked(banner.getUrl());
                    break;
                case 2:
                    callback.onUrlClicked(banner.getUrl());
                    break;
                default:
                    callback.onMessageClicked(banner.getDetails());
                    break;
            }
        }
    }
}
