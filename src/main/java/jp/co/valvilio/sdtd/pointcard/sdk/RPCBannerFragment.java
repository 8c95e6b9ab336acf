/*
 * Shows promotion banners in a ViewPager that advances by itself every 7 seconds and loops at both
 * ends. onStart starts a NetworkListener; when it reports a connection and no banners are shown
 * yet, a tagged request is sent through RpcManager. The response returns through a weakly held
 * listener to showBanners, which fills the adapter only if every entry is complete. Auto-scroll
 * posts one shared runnable on the pager, and that runnable reposts itself. Page-state changes
 * cancel it and schedule it again. onStop stops the listener, clears the handler, cancels tagged
 * requests and removes the auto-scroll.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import com.android.volley.Request;
import com.android.volley.Response;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.barcode.ui.RpcManager;
import app.barcode.ui.RpcSdkResources;
import app.ui.dimens.util.BannerLoaderFactory;
import rpc.banner.view.BannerPagerAdapter;
import rpc.network.monitor.NetworkListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListEntry;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.BannerListResponse;


public class RPCBannerFragment extends Fragment implements NetworkListener.ConnectivityCallback {
    public static final String TAG = RPCBannerFragment.class.getSimpleName();
    public BannerPagerAdapter adapter;
    /**
     * Computed from the screen width in onCreateView and applied to the view's height in onStart.
     */
    public float bannerHeight;
    public NetworkListener bannerLoader;
    /**
     * Set to null in onStop and recreated in onStart; connectivity callbacks are ignored while it
     * is null.
     */
    public Handler handler = new Handler();
    public Request pendingRequest;
    public ViewPager pager;

    // Advances to the next banner and schedules the following step
    public class AutoScrollRunnable implements Runnable {
        public AutoScrollRunnable() {
        }

        @Override
        public void run() {
            // Example: with 5 pages and current page 4, the next index is 5 % 5 = 0. The count
            // check avoids a modulo by zero when the adapter is empty.
            int bannerCount = RPCBannerFragment.this.adapter.getCount();
            int currentItem = RPCBannerFragment.this.pager.getCurrentItem() + 1;
            if (bannerCount > 0) {
                RPCBannerFragment.this.pager.setCurrentItem(currentItem % bannerCount);
            }
            // The next step is scheduled even when there are no banners, so the loop runs until
            // cancelAutoScroll removes it.
            RPCBannerFragment.scheduleNextPage(RPCBannerFragment.this);
        }
    }

    public static class BannerResponseListener implements Response.Listener {
        /**
         * A weak reference means a pending request does not keep the fragment alive; if the
         * fragment has been collected, the response is dropped.
         */
        public final WeakReference<RPCBannerFragment> fragmentRef;

        public BannerResponseListener(RPCBannerFragment fragment) {
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onResponse(Object obj) {
            BannerListResponse bannerListResponse = (BannerListResponse) obj;
            RPCBannerFragment rPCBannerFragment = this.fragmentRef.get();
            if (rPCBannerFragment != null) {
                rPCBannerFragment.showBanners(bannerListResponse);
            }
        }
    }

    public static void cancelAutoScroll(RPCBannerFragment fragment) {
        // Only the shared autoScrollRunnable instance is removed, which is why every post uses
        // that same field.
        fragment.pager.removeCallbacks(fragment.autoScrollRunnable);
    }

    public static void scheduleNextPage(RPCBannerFragment fragment) {
        fragment.pager.postDelayed(fragment.autoScrollRunnable, 7000L);
    }

    @Override
    public void onConnectivityChanged(final boolean connected) {
        // A null handler means the fragment has stopped, so connectivity changes that arrive late
        // start no fetch.
        if (this.handler == null) {
            return;
        }
        // The check and the fetch are posted to the handler rather than run on the thread that
        // delivered the connectivity change.
        this.handler.post(new Runnable() {
            @Override
            public void run() {
                // Loads the banners once the network is available and none are shown yet
                if (connected && RPCBannerFragment.this.adapter.getCount() == 0) {
                    RPCBannerFragment.this.pendingRequest = RpcManager.instance.fetchBanners(new BannerResponseListener(RPCBannerFragment.this), null);
                    // The tag lets onStop cancel this request through cancelAll(TAG).
                    RPCBannerFragment.this.pendingRequest.setTag(RPCBannerFragment.TAG);
                    RpcManager.instance.addRequest(RPCBannerFragment.this.pendingRequest);
                }
            }
        });
    }

    public void showBanners(BannerListResponse bannerListResponse) {
        boolean allValid = false;
        BannerPagerAdapter bannerPagerAdapter = this.adapter;
        // Banners are only shown when every entry is complete
        if (bannerListResponse != null && bannerListResponse.getData() != null && bannerListResponse.getData().size() > 0) {
            allValid = true;
            for (BannerListEntry bannerListEntry : bannerListResponse.getData()) {
                // An entry is incomplete when it is null or lacks an image or URL; a description
                // is required only when the type is not 1.
                if (bannerListEntry == null || bannerListEntry.getImage() == null || bannerListEntry.getUrl() == null || (bannerListEntry.getType() != 1 && bannerListEntry.getDescription() == null)) {
                    allValid = false;
                    break;
                }
            }
        }
        // A null, empty or partly invalid response leaves the adapter empty, so the next connected
        // callback fetches again because getCount() is 0.
        bannerPagerAdapter.banners = allValid ? bannerListResponse.getData() : new ArrayList<>();
        bannerPagerAdapter.notifyDataSetChanged();
        // Jumps to page 1 without animation, matching the wrap-around rule that treats pages 0 and
        // the last page as edges.
        this.pager.setCurrentItem(1, false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.pager = (ViewPager) layoutInflater.inflate(RpcSdkResources.rpcsdk_fragment_banner, viewGroup, false);
        this.adapter = new BannerPagerAdapter(RpcManager.instance.getImageLoader());
        BannerPagerAdapter.PagerCallback pagerCallback = new BannerPagerAdapter.PagerCallback() {
            @Override
            public void onMessageClicked(String str) {
                // The promotion click is tracked before the message is checked, so clicks with an
                // empty message are counted too.
                RpcManager.instance.getClickTracker(RPCBannerFragment.this.getContext()).trackPromotion();
                if (TextUtils.isEmpty(str)) {
                    return;
                }
                Intent intent = new Intent(RPCBannerFragment.this.getContext(), RPCMessageActivity.class);
                intent.putExtra("rpcsdk.intent.extra.MESSAGE", str);
                RPCBannerFragment.this.startActivity(intent);
            }

            @Override
            public void onUrlClicked(String str) {
                // Only URLs that URLUtil accepts are opened, through the deep-link intent built by
                // RpcManager; invalid ones are tracked and then ignored.
                RpcManager.instance.getClickTracker(RPCBannerFragment.this.getContext()).trackPromotion();
                if (!URLUtil.isValidUrl(str)) {
                    return;
                }
                RPCBannerFragment rPCBannerFragment = RPCBannerFragment.this;
                rPCBannerFragment.startActivity(RpcManager.instance.buildDeepLinkIntent(rPCBannerFragment.getContext(), Uri.parse(str)));
            }
        };
        BannerPagerAdapter bannerPagerAdapter = this.adapter;
        bannerPagerAdapter.callback = pagerCallback;
        this.pager.setAdapter(bannerPagerAdapter);
        // Keeps two pages on each side of the current one attached.
        this.pager.setOffscreenPageLimit(2);
        this.pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
                // Any scroll-state change, including the start of a user drag, stops auto-scroll;
                // wrapping and rescheduling happen only on state 0 (idle).
                RPCBannerFragment.cancelAutoScroll(RPCBannerFragment.this);
                if (i != 0) {
                    return;
                }
                // Wraps around at the first and last page to loop endlessly
                int bannerCount = RPCBannerFragment.this.adapter.getCount() - 1;
                // Example: with 6 pages the last index is 5, so settling on page 0 jumps to 4 and
                // settling on page 5 jumps to 1.
                int currentItem = RPCBannerFragment.this.pager.getCurrentItem();
                if (currentItem == 0) {
                    RPCBannerFragment.this.pager.setCurrentItem(bannerCount - 1, false);
                } else if (currentItem == bannerCount) {
                    RPCBannerFragment.this.pager.setCurrentItem(1, false);
                }
                RPCBannerFragment.scheduleNextPage(RPCBannerFragment.this);
            }
        });
        // The metrics come from the host activity's display, so onCreateView needs an attached
        // activity. For example, a width of 1080 px gives 1080 × 0.234375 = 253.125, which onStart
        // rounds to 253.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The banner height is a fixed fraction of the screen width
        this.bannerHeight = displayMetrics.widthPixels * 0.234375F;
        return this.pager;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
        // The handler and the listener are recreated here because onStop sets both to null, so
        // each start begins a fresh listening session that reports back to this fragment.
        if (this.handler == null) {
            this.handler = new Handler();
        }
        if (this.bannerLoader == null) {
            getContext();
            this.bannerLoader = BannerLoaderFactory.newNetworkListener();
            this.bannerLoader.start(getContext(), this);
        }
        View view = getView();
        if (view != null) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // The computed banner height is written into the view's layout params.
            layoutParams.height = Math.round(this.bannerHeight);
            view.setLayoutParams(layoutParams);
        }
        // Starts the auto-scroll loop, with the first step 7 seconds after the fragment starts.
        scheduleNextPage(this);
    }

    @Override
    public void onStop() {
        // The listener is stopped first so that no new fetch gets posted. Then pending handler
        // work is dropped, in-flight requests tagged with TAG are cancelled, and queued
        // auto-scroll steps are removed.
        super.onStop();
        NetworkListener networkListener = this.bannerLoader;
        if (networkListener != null) {
            networkListener.stop(getContext());
            this.bannerLoader = null;
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            this.handler = null;
        }
        RpcManager.instance.cancelAll(TAG);
        cancelAutoScroll(this);
    }

    /**
     * One instance is created per fragment, so removeCallbacks in cancelAutoScroll matches every
     * post made by scheduleNextPage.
     */
    public final Runnable autoScrollRunnable = new AutoScrollRunnable();
}
