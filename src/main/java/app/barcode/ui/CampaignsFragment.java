/*
 * Shows a list of campaigns fetched over Volley, switching between a progress indicator, the list
 * and an error layout. onViewCreated finds the views, wires the refresh button and sends the first
 * request; loadCampaigns and refreshCampaigns send later ones. Every request is tagged with TAG,
 * so onDestroyView can cancel whatever is still pending. onResponse drops null entries and keeps
 * only Android-targeted campaigns whose time window contains the current time. It orders them with
 * priorityComparator and installs a new CampaignAdapter wired to campaignClickListener, while
 * onErrorResponse shows the error layout instead.
 */
package app.barcode.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import app.ui.dimens.util.BannerLoaderFactory;
import jp.co.valvilio.senior.app.R;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.DataResponse;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.RPCServiceCampaignResponse;

/**
 * The container holding the list of campaigns
 */
public class CampaignsFragment extends Fragment
        implements Response.Listener<RPCServiceCampaignResponse>, Response.ErrorListener{
    public static final String TAG = CampaignsFragment.class.getSimpleName();
    /**
     * Orders higher priority first. For equal priority, the earlier end time comes first, and for
     * equal end times, the later start time comes first. Example: priorities 5 and 3 put the 5
     * first; with equal priority, a campaign ending sooner precedes one ending later.
     */
    public final Comparator<DataResponse> priorityComparator = new Comparator<DataResponse>(){
        // Parses both strings and compares the results. A null or unparseable string is replaced
        // by placeHolder, so the caller decides whether a missing time sorts as the latest or the
        // earliest possible date.
        private int compareDates(final String first, final String second, Date placeHolder){
            // A new formatter is built on every call; the Z pattern expects a numeric offset such
            // as +0900 after the seconds.
            final SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
            Date firstDate, secondDate;
            try{
                firstDate = fmt.parse(first);
            }catch(final ParseException | NullPointerException e){
                firstDate = placeHolder;
            }
            try{
                secondDate = fmt.parse(second);
            }catch(final ParseException | NullPointerException e){
                secondDate = placeHolder;
            }
            return firstDate.compareTo(secondDate);
        }
        @Override
        public int compare(final DataResponse first, final DataResponse second){
            if(first.getPriority() > second.getPriority()){
                return -1;
            }else if(first.getPriority() < second.getPriority()){
                return 1;
            }else{
                // A missing end time becomes the maximum date, so open-ended campaigns sort after
                // those that have an end time.
                int result = compareDates(first.getEndDatetime(),
                        second.getEndDatetime(), new Date(Long.MAX_VALUE));
                if(result == 0){
                    // The arguments are swapped, so a later start sorts first. A missing start
                    // becomes the minimum date and therefore sorts after any campaign that has a
                    // start time.
                    result = compareDates(second.getStartDatetime(),
                            first.getStartDatetime(), new Date(Long.MIN_VALUE));
                }
                return result;
            }
        }
    };
    public RecyclerView campaignList;
    public View progressView;
    public View errorView;
    /**
     * Ignores items whose link is not a valid URL. Otherwise it records a click with the
     * campaign's tracking code, or with the link when that code is empty. It then opens the link
     * through the deep-link intent when getBrowser() is 1, or else through any app that handles
     * ACTION_VIEW.
     */
    public CampaignAdapter.CampaignItemListener campaignClickListener = new CampaignAdapter.CampaignItemListener(){
        @Override
        public void onCampaignClick(final DataResponse response){
            if(!URLUtil.isValidUrl(response.getLink())){
                // Invalid url
                return;
            }
            String tracker = response.getScCode();
            if(TextUtils.isEmpty(tracker)) {
                // If no tracking code is associated with this response, use the link.
                tracker = response.getLink();
            }
            RpcManager.instance.getClickTracker(getContext()).trackCampaign(tracker);
            final Uri uri = Uri.parse(response.getLink());
            if(response.getBrowser() == 1){
                Intent intent = RpcManager.instance.buildDeepLinkIntent(getActivity(), uri);
                intent.putExtra("rpcsdk.intent.extra.TITLE", getString(R.string.rpcsdk_screen_campaigns));
                startActivity(intent);
            }else{
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            }
        }
    };

    /**
     * Show/Hide views for displaying list of campaigns or error view. Only one of these should
     * be visible at a time.
     *
     * @param show {@code true} to show error view, {@code false} to show campaign list
     */
    public final void showErrorView(final boolean show){
        errorView.setVisibility(show? View.VISIBLE: View.GONE);
        campaignList.setVisibility(show? View.GONE : View.VISIBLE);
    }

    /**
     * Load the list of campaigns asynchronously. The response is handled separately when data
     * is available.
     *
     * @see #onResponse(RPCServiceCampaignResponse)
     * @see #onErrorResponse(VolleyError)
     */
    public final void loadCampaigns(){
        // Only creates and queues the request; the caller must show the progress view, as
        // refreshCampaigns does right after this call.
        final Request request =
                RpcManager.instance.fetchCampaigns(this, this);

        request.setTag(TAG);
        RpcManager.instance.addRequest(request);
    }
    public final void hideProgress(){
        progressView.setVisibility(View.GONE);
    }
    public final void showProgress(){
        progressView.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container,
            @Nullable final Bundle savedInstanceState)
    {

        return inflater.inflate(R.layout.rpcsdk_fragment_services_campaigns, container, false);
    }

    @Override
    public void onDestroyView(){
        super.onDestroyView();
        // Cancels any campaign request still queued under TAG, so its listeners are not called
        // after the views are gone.
        RpcManager.instance.cancelAll(TAG);
    }

    @Override
    public void onStop(){
        super.onStop();
        // Hides the indicator on stop even if a request is still running; when the result arrives,
        // it hides the indicator again.
        hideProgress();
    }

    @Override
    public void onViewCreated(final View view, @Nullable final Bundle savedInstanceState){
        super.onViewCreated(view, savedInstanceState);

        campaignList = view.findViewById(R.id.list);

        campaignList.setHasFixedSize(true);

        campaignList.setLayoutManager(new LinearLayoutManager(getContext()));

        progressView = view.findViewById(R.id.rpcsdk_campaigns_progress);

        errorView = view.findViewById(R.id.layout_common_error);

        view.findViewById(R.id.base_refresh_now).setOnClickListener(
                new View.OnClickListener(){
                    @Override
                    public void onClick(final View v){
                        refreshCampaigns(CampaignsFragment.this);
                    }
                });
        // Custom check for connectivity
        if(!BannerLoaderFactory.isNetworkAvailable(getActivity())){
            // When offline, the error layout is shown, but the request below is still sent and the
            // progress view still appears.
            showErrorView(true);
        }

        // Same steps as loadCampaigns, followed by showing the progress view.
        final Request request = RpcManager.instance.fetchCampaigns(this, this);
        request.setTag(TAG);
        RpcManager.instance.addRequest(request);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Static so the refresh button's listener can call it with the enclosing fragment. When no
     * network is available, it does nothing and leaves the current views as they are.
     */
    public static void refreshCampaigns(final CampaignsFragment fragment){
        if(BannerLoaderFactory.isNetworkAvailable(fragment.getActivity())){
            fragment.showErrorView(false);
            fragment.loadCampaigns();
            fragment.showProgress();
        }
    }

    @Override
    public void onErrorResponse(final VolleyError error){
        // Both failure paths end with the list hidden and the error layout shown.
        hideProgress();
        showErrorView(true);
    }

    @Override
    public void onResponse(@Nullable final RPCServiceCampaignResponse response){
        // Progress is hidden first, so it is cleared on every outcome, including a null response.
        hideProgress();
        if(response == null){
            // Response is malformed, show error view
            showErrorView(true);
            return;
        }
        List<DataResponse> items;
        final DataResponse[] campaigns = response.getData();

        // A null or empty data array yields an empty adapter, not the error layout.
        if(campaigns != null && campaigns.length > 0){
            items = new ArrayList<>(Arrays.asList(campaigns));
            //To avoid null points in the campaign list
            items.removeAll(Collections.singleton(null));
            // Sort data according to priority
            items = filterActive(items);
            // Filtering runs before sorting, so only campaigns that will be displayed are
            // compared.
            Collections.sort(items, priorityComparator);
        }else{
            // Data is empty
            items = new ArrayList<>();
        }
        // Each successful response replaces the previous adapter with a new one.
        campaignList.setAdapter(new CampaignAdapter(getContext(), items, campaignClickListener));
    }

    /**
     * This method is responsible to filter out, which item to show active based on {@link
     * DataResponse#isAndroidTargeted()} and if current time falls in between of startDate and
     * endDate
     *
     * @param items List<DataResponse> which are sent from server.
     * @return filtered List of campaigns
     */
    public List<DataResponse> filterActive(List<DataResponse> items){
        // Starts from an empty list and appends in input order, so campaigns that pass keep their
        // original order.
        List<DataResponse> filteredItems = new ArrayList<>();
        SimpleDateFormat fmt = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");
        Date startDate, endDate;
        // One instant is taken for the whole pass, so every item is judged against the same time.
        final Date now = new Date();
        boolean isFilterNeeded;
        for(DataResponse response : items){
            if(response != null){
                isFilterNeeded = true;
                // A campaign not targeted at Android is dropped even if its time window matches.
                if(!response.isAndroidTargeted()){
                    isFilterNeeded = false;
                }
                try{
                    startDate = fmt.parse(response.getStartDatetime());
                }catch(ParseException | NullPointerException e){
                    // A missing or unparseable start counts as the earliest possible date, so it
                    // never excludes the item; a missing end does the same at the other bound.
                    startDate = new Date(Long.MIN_VALUE);
                }
                try{
                    endDate = fmt.parse(response.getEndDatetime());
                }catch(ParseException | NullPointerException e){
                    endDate = new Date(Long.MAX_VALUE);
                }
                // Both bounds are exclusive because after and before are strict, so a campaign is
                // hidden at the exact instant it starts or ends. Example: with a start at 10:00
                // and an end at 12:00 on one day, a check at 11:00 keeps the campaign and a check
                // at exactly 12:00 drops it.
                if(!now.after(startDate) || !now.before(endDate)){
                    isFilterNeeded = false;
                }
                if(isFilterNeeded){
                    filteredItems.add(response);
                }
            }
        }
        return filteredItems;
    }

}
