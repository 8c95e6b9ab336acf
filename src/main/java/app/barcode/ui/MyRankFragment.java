/*
 * Shows the member's rank theme and point balances, switching one screen area between three
 * panels: usable points, a limited-time points list, and an error message. A points request goes
 * through RpcManager, and its success or error callback calls applyRank, then updatePoints. If the
 * request came from the limited-time path, updatePoints also starts a second request, and its
 * result fills the adapter and swaps in the list panel. Connectivity changes from a
 * NetworkListener, which runs only between onStart and onStop, are posted through the handler to
 * start refreshes. The formatted texts and the panel visibilities are cached in fields and carried
 * through the saved-instance Bundle.
 */
package app.barcode.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.List;

import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetLimitedTimePointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.TermPointInfo;

import app.ui.dimens.util.BannerLoaderFactory;
import jp.co.valvilio.senior.app.R;
import rpc.network.monitor.NetworkListener;

/**
 * Fragment showing server-provided rank and points information
 * Displays normal, cash and all limited-time points
 * Shows error information if server is unreachable or provides limited-time points information upon request
 */
public class MyRankFragment extends Fragment implements NetworkListener.ConnectivityCallback {


    /**
     * Every request this class creates is tagged with this value, so onStop can cancel all of them
     * with a single cancelAll(TAG).
     */
    public static final String TAG = MyRankFragment.class.getSimpleName();
    public View usablePointsContainer;
    public TextView normalPointsValue;
    public TextView rakutenCashValue;
    public TextView limitedPointsMoreInfoValue;
    public TextView totalPointsHeader;
    public TextView totalPointsValue;
    public TextView limitedPointsValue;
    public ProgressBar limitedPointsLoading;
    public View limitedPointsContainer;
    public RecyclerView limitedPointsList;
    public LimitedPointAdapter pointsAdapter;
    public ConstraintLayout totalPointsContainer;

    public View errorContainer;
    public TextView errorMessage;
    public Group medallionGroup;
    public AppCompatImageView medallionImage;
    public ViewGroup rankBackground;

    /**
     * When true, the value views show placeholder resources instead of the cached texts, and the
     * limited-time detail cannot be opened.
     */
    public boolean pointsHidden = false;
    /**
     * The four cached texts start as the error-points string in bindPointsViews, so the views can
     * be rewritten on a visibility toggle without waiting for the server.
     */
    public String totalPointsText;
    public String normalPointsText;
    public String rakutenCashText;
    public String limitedPointsText;

    /**
     * Holds the term list from the last limited-time response; restoreState reads it back and
     * hands it to the adapter.
     */
    public List<TermPointInfo> termPointInfos;
    public NetworkListener pointsTracker;
    /**
     * Only one points request is started at a time: both request methods return early while this
     * one has no response delivered. Every callback calls markDelivered, so the guard reopens
     * after success or failure.
     */
    public Request<?> pointsRequest;
    /**
     * Guarded the same way inside updatePoints; onLimitedPointsLoaded marks it delivered for both
     * success and the error path.
     */
    public Request<?> limitedPointsRequest;
    /**
     * Read from the fragment arguments. When true, onStart shows a linkage message and skips the
     * rank theme, visibility and network listener, so onStart starts no requests.
     */
    public boolean isLinkageError = false;

    /**
     * Handler used to switch to UI thread
     */
    public Handler handler = new Handler();

    /**
     * One listener serves every tappable view and is also handed to the adapter; it dispatches on
     * view id. Any id not matched, such as the limited container, closes the detail panel and goes
     * back to the usable panel.
     */
    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (id == ViewIds.my_rank_usable_point_container) {
                RpcManager.instance.getClickTracker(getContext()).trackLimitedPointDetail();
                // limitedPointsText still equals the error string before the first successful
                // response or after a failure; in that case, or when values are hidden, the
                // restricted animation is the only feedback.
                if (pointsHidden || ((limitedPointsText == null) ||
                        limitedPointsText.equals(getString(ContextHelper.rpcsdk_error_points)))) {
                    playAnimation(usablePointsContainer, AnimRes.rpcsdk_restricted_anim);
                    return;
                }
                // Opening the detail refetches the points through the with-limited callbacks,
                // which then chain the limited-time request.
                requestLimitedPoints();
            } else if (id == ViewIds.total_points_container) {
                // Each tap flips the flag; showing the values again also triggers requestPoints
                // inside applyPointsVisibility.
                pointsHidden = !pointsHidden;
                RpcManager.instance.getClickTracker(getContext()).trackPointVisibility(pointsHidden);
                applyPointsVisibility(pointsHidden);
            } else if (id == ViewIds.my_rank_error_container) {
                // Tapping the error panel dismisses it and returns to the usable panel with a
                // fresh points request.
                playAnimation(errorContainer, AnimRes.rpcsdk_scale_down_anim);
                showUsablePoints(MyRankFragment.this);
            } else if (id == ViewIds.my_rank_total_points_header) {
                RpcManager.instance.getClickTracker(getContext()).trackPointHint();
                openTotalPointsHelp();
            } else {
                playAnimation(limitedPointsContainer, AnimRes.rpcsdk_scale_down_anim);
                showUsablePoints(MyRankFragment.this);
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be bound before restoreState, because it writes into these views and into the
        // adapter created in bindLimitedPointsViews.
        View rootView = inflater.inflate(LayoutRes.rpcsdk_fragment_my_rank_no_theme, container, false);

        if (getArguments() != null) {
            isLinkageError = getArguments().getBoolean("isLinkageError");
        }

        bindPointsViews(rootView);
        bindLimitedPointsViews(rootView);
        bindErrorViews(rootView);
        restoreState(savedInstanceState);

        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // The keys written here are the ones restoreState reads; the three visibility ints let the
        // same panel reappear after recreation.
        outState.putParcelableArrayList("limited_term_points_info_list", (ArrayList<TermPointInfo>) termPointInfos);
        outState.putString("total_points_value", totalPointsText);
        outState.putString("limited_points_value", limitedPointsText);
        outState.putString("normal_points_value", normalPointsText);
        outState.putString("rakuten_cash_value", rakutenCashText);

        outState.putInt("usable_container_visible", usablePointsContainer.getVisibility());
        outState.putInt("limited_container_visible", limitedPointsContainer.getVisibility());
        outState.putInt("error_container_visible", errorContainer.getVisibility());
    }

    @Override
    public void onStart() {
        super.onStart();
        // onStop sets the handler to null, so a restart needs a new one before connectivity
        // callbacks can post.
        if (handler == null) {
            handler = new Handler();
        }
        if (isLinkageError) {
            totalPointsValue.setText(getString(ContextHelper.rpcsdk_linkage_error_points));
            medallionGroup.setVisibility(View.GONE);
        } else {
            // The last saved rank is applied at once, and applyPointsVisibility then requests
            // fresh points unless values are hidden.
            applyRankTheme(BannerLoaderFactory.getRank(getContext()));
            applyPointsVisibility(pointsHidden);


            // onStop stops and clears the listener, so each start registers exactly one.
            if (pointsTracker == null) {
                // start listening for connectivity changes
                pointsTracker = BannerLoaderFactory.newNetworkListener();
                pointsTracker.start(getContext(), this);
            }


        }
    }

    @Override
    public void onConnectivityChanged(final boolean isConnected) {

        // A null handler means the fragment is stopped, and the event is dropped.
        if(handler == null) {
            return;
        }
        // The callback is posted to the handler's thread before any view is touched.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if(!isConnected)
                {
                    // Offline: error texts are written. If the usable panel is not visible, the
                    // flag is true and updatePoints also shows the limited-time error panel.
                    updatePoints(null,!isVisible(usablePointsContainer));

                }
                else if(isVisible(usablePointsContainer))
                {
                    // Online with the usable panel showing, a plain points refresh is enough;
                    // otherwise the limited-time data is fetched again so the detail can be
                    // rebuilt.
                    requestPoints();
                }
                else
                {
                    requestLimitedPoints();
                }
            }
        });
    }

    @Override
    public void onStop() {
        super.onStop();

        if (pointsTracker != null) {
            pointsTracker.stop(getContext());
            pointsTracker = null;
        }


        if (handler != null) {
            // Drops any posted connectivity runnables so they cannot touch the views after stop.
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        RpcManager.instance.cancelAll(TAG);

    }

    /**
     * Starts the refresh first, then hides the other two panels. The scale-up animation starts
     * before the usable container becomes visible.
     */
    public static void showUsablePoints(MyRankFragment fragment) {
        fragment.requestPoints();
        fragment.errorContainer.setVisibility(View.GONE);
        fragment.limitedPointsContainer.setVisibility(View.GONE);
        fragment.playAnimation(fragment.usablePointsContainer, AnimRes.rpcsdk_scale_up_anim);
        fragment.usablePointsContainer.setVisibility(View.VISIBLE);
    }

    /**
     * Used for plain refreshes: it applies rank and texts without chaining the limited-time
     * request.
     */
    Response.Listener<GetPointResult> pointsCallback = new Response.Listener<GetPointResult>() {
        @Override
        public void onResponse(GetPointResult response) {
            showPointsResult(MyRankFragment.this, response);
        }
    };

    Response.ErrorListener pointsErrorCallback = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            // Marking the failed request delivered is what lets the next requestPoints or
            // requestLimitedPoints call proceed.
            if(pointsRequest != null)
            {
                pointsRequest.markDelivered();
            }
            // applyRank(null) falls back to the last saved rank, and false keeps the current panel
            // while writing error texts.
            applyRank(null);
            updatePoints(null, false);
        }
    };

    /**
     * Used by requestLimitedPoints; passing true makes updatePoints chain the limited-time
     * request.
     */
    Response.Listener<GetPointResult> pointsWithLimitedCallback = new Response.Listener<GetPointResult>() {
        @Override
        public void onResponse(GetPointResult response) {
            showPointsResultWithLimited(MyRankFragment.this, response);
        }
    };

    Response.ErrorListener pointsWithLimitedErrorCallback = new Response.ErrorListener() {
        @Override
        public void onErrorResponse(VolleyError error) {
            if(pointsRequest != null)
            {
                pointsRequest.markDelivered();
            }
            applyRank(null);
            // true turns a failure here into the limited-time error panel.
            updatePoints(null, true);
        }
    };

    public static void showPointsResultWithLimited(MyRankFragment fragment, GetPointResult response) {
        if(fragment.pointsRequest != null) {
            fragment.pointsRequest.markDelivered();
        }

        fragment.applyRank(response);
        // The result is applied, and true asks updatePoints to start the limited-time request if
        // none is pending.
        fragment.updatePoints(response, true);
    }

    public void bindPointsViews(View rootView) {

        // Starting with the error string makes the usable-container click guard reject the detail
        // until a real value arrives.
        totalPointsText = getString(ContextHelper.rpcsdk_error_points);
        normalPointsText = getString(ContextHelper.rpcsdk_error_points);
        rakutenCashText = getString(ContextHelper.rpcsdk_error_points);
        limitedPointsText = getString(ContextHelper.rpcsdk_error_points);

        usablePointsContainer = rootView.findViewById(ViewIds.my_rank_usable_point_container);
        usablePointsContainer.setOnClickListener(clickListener);

        totalPointsContainer = (ConstraintLayout) rootView.findViewById(ViewIds.total_points_container);
        totalPointsContainer.setOnClickListener(clickListener);

        rankBackground = (ViewGroup) rootView.findViewById(ViewIds.my_rank_background);
        medallionGroup = (Group) rootView.findViewById(ViewIds.group_medallion);
        medallionImage = (AppCompatImageView) rootView.findViewById(ViewIds.medallion_imageview);

        totalPointsHeader = (TextView) rootView.findViewById(ViewIds.my_rank_total_points_header);
        totalPointsHeader.setOnClickListener(clickListener);
        totalPointsValue = (TextView) rootView.findViewById(ViewIds.my_rank_total_points_value);
        limitedPointsValue = (TextView) rootView.findViewById(ViewIds.my_rank_limited_points_value);
        limitedPointsLoading = (ProgressBar)rootView.findViewById(ViewIds.my_rank_limited_points_loading);
        // Tints the indeterminate spinner with the SDK progress colour using SRC_IN.
        limitedPointsLoading.getIndeterminateDrawable().setColorFilter(
                ContextCompat.getColor(getActivity(), ColorRes.rpcsdk_horizontal_progress_bar_color),
                android.graphics.PorterDuff.Mode.SRC_IN);
        normalPointsValue = (TextView) rootView.findViewById(ViewIds.my_rank_normal_points_value);
        rakutenCashValue = (TextView) rootView.findViewById(ViewIds.my_rank_rakuten_cash_point_value);
    }

    public void bindErrorViews(View rootView) {
        errorContainer = rootView.findViewById(ViewIds.my_rank_error_container);
        errorContainer.setOnClickListener(clickListener);
        errorMessage = (TextView) rootView.findViewById(ViewIds.my_rank_error_message);
    }

    public void bindLimitedPointsViews(View rootView) {

        limitedPointsText = getString(ContextHelper.rpcsdk_error_points);

        limitedPointsContainer = rootView.findViewById(ViewIds.my_rank_limited_points_container);
        limitedPointsContainer.setOnClickListener(clickListener);
        limitedPointsMoreInfoValue = (TextView) rootView.findViewById(ViewIds.my_rank_limited_points_value_more_info);

        limitedPointsList = (RecyclerView)rootView.findViewById(ViewIds.my_rank_limited_points_list_more_info);

        limitedPointsList.setHasFixedSize(true);

        // The adapter receives the shared click listener, so taps it wires up reach the default
        // branch, which closes the detail.
        pointsAdapter = new LimitedPointAdapter(clickListener);

        limitedPointsList.setAdapter(pointsAdapter);
    }

    /**
     * Applies the fetched points without requesting the limited-time points
     * @param fragment
     * @param response
     */
    public static void showPointsResult(MyRankFragment fragment, GetPointResult response) {
        // Same as showPointsResult's sibling, but with false, so no limited-time request is
        // started.
        if(fragment.pointsRequest != null) {
            fragment.pointsRequest.markDelivered();
        }

        fragment.applyRank(response);
        fragment.updatePoints(response, false);
    }

    public final void hideLimitedLoading() {
        // INVISIBLE rather than GONE keeps the spinner's layout space.
        limitedPointsLoading.setVisibility(View.INVISIBLE);
    }

    /**
     * Requests full point information, about all limited terms
     */
    public void requestLimitedPoints() {
        // Returns without starting a request or showing the spinner while an earlier points
        // request is still pending.
        if (pointsRequest != null && !pointsRequest.hasHadResponseDelivered()) {
            return;
        }

        pointsRequest = RpcManager.instance.fetchPoints(pointsWithLimitedCallback, pointsWithLimitedErrorCallback);
        pointsRequest.setTag(TAG);
        RpcManager.instance.addRequest(pointsRequest);

        // The spinner appears only if the usable panel is visible.
        showLoading();

    }

    public void requestPoints() {

        // Same pending-request guard as requestLimitedPoints.
        if (pointsRequest != null && !pointsRequest.hasHadResponseDelivered()) {
            return;
        }

        pointsRequest = RpcManager.instance.fetchPoints(pointsCallback, pointsErrorCallback);
        pointsRequest.setTag(TAG);
        RpcManager.instance.addRequest(pointsRequest);
    }

    public void showLoading() {
        if(!isVisible(usablePointsContainer)) {
            return;
        }

        limitedPointsLoading.setVisibility(View.VISIBLE);
    }

    /**
     * Callback invoked by library if limited-time points information was successfully fetched
     */
    Response.Listener<GetLimitedTimePointResult> limitedCallback = new Response.Listener<GetLimitedTimePointResult>() {
        @Override
        public void onResponse(GetLimitedTimePointResult response) {
            onLimitedPointsLoaded(MyRankFragment.this, response);
        }
    };

    /**
     * A null response, which comes from the error callback, shows the limited-time error; an empty
     * or null list shows the no-limited-points message; otherwise the adapter is filled and the
     * list panel replaces the others.
     */
    public static void onLimitedPointsLoaded(MyRankFragment fragment, GetLimitedTimePointResult response) {
        if(fragment.limitedPointsRequest != null) {
            fragment.limitedPointsRequest.markDelivered();
        }

        if(response != null) {
            fragment.termPointInfos = response.getTermPointInfo();
            if (fragment.termPointInfos != null && !fragment.termPointInfos.isEmpty()) {
                fragment.pointsAdapter.setItems(fragment.termPointInfos);

                // The spinner is hidden and the panel animated only when switching away from the
                // usable panel.
                if (fragment.isVisible(fragment.usablePointsContainer)) {
                    fragment.hideLimitedLoading();
                    fragment.playAnimation(fragment.limitedPointsContainer, AnimRes.rpcsdk_scale_up_anim);
                }
                fragment.limitedPointsContainer.setVisibility(View.VISIBLE);
                fragment.errorContainer.setVisibility(View.GONE);
                fragment.usablePointsContainer.setVisibility(View.GONE);
            }
            else
            {
                fragment.showError(fragment.getString(ContextHelper.rpcsdk_my_rank_no_limited_points));
            }
        }
        else
        {
            fragment.showError(fragment.getString(ContextHelper.rpcsdk_my_rank_error_limited_points));
        }
    }

    Response.ErrorListener limitedErrorCallback = new Response.ErrorListener() {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
                // Routes failures through the same method with null, so the request is still
                // marked delivered and the error panel is shown.
                onLimitedPointsLoaded(MyRankFragment.this, null);
        }
    };

    public void openTotalPointsHelp()
    {

        // Help opens through a deep-link intent built by RpcManager.
        startActivity(RpcManager.instance.buildDeepLinkIntent(getActivity(), Uri.parse("https://pointcard.example/link/help/total_points/?scid=wi_rpc_app_help_point_b")));
    }

    public void restoreState(Bundle savedInstanceState) {
        // Does nothing on a fresh start, leaving the defaults set by the bind methods.
        if(savedInstanceState != null) {

            List<TermPointInfo> termPointInfos = savedInstanceState.getParcelableArrayList("limited_term_points_info_list");
            this.termPointInfos = termPointInfos;
            // The restored list is assigned straight to the adapter's items and then redrawn; the
            // list may be null if it was never loaded.
            pointsAdapter.items = termPointInfos;
            pointsAdapter.notifyDataSetChanged();

            // Missing keys fall back to the error string. totalPointsValue is not written here;
            // onStart writes it through applyPointsVisibility.
            totalPointsText = savedInstanceState.getString("total_points_value", getString(ContextHelper.rpcsdk_error_points));
            limitedPointsText = savedInstanceState.getString("limited_points_value", getString(ContextHelper.rpcsdk_error_points));
            normalPointsText = savedInstanceState.getString("normal_points_value", getString(ContextHelper.rpcsdk_error_points));
            rakutenCashText = savedInstanceState.getString("rakuten_cash_value", getString(ContextHelper.rpcsdk_error_points));

            limitedPointsValue.setText(limitedPointsText);
            limitedPointsMoreInfoValue.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);

            // The defaults give the first-launch layout: usable panel visible, other panels gone.
            usablePointsContainer.setVisibility(savedInstanceState.getInt("usable_container_visible", View.VISIBLE));
            limitedPointsContainer.setVisibility(savedInstanceState.getInt("limited_container_visible", View.GONE));
            errorContainer.setVisibility(savedInstanceState.getInt("error_container_visible", View.GONE));
        }
    }

    public final void showError(String message) {
        // The animation and spinner hide happen only when coming from the usable panel; the panel
        // swap happens in every case.
        if(isVisible(usablePointsContainer)) {
            hideLimitedLoading();
            playAnimation(errorContainer, AnimRes.rpcsdk_scale_up_anim);
        }

        errorContainer.setVisibility(View.VISIBLE);
        errorMessage.setText(message);
        limitedPointsContainer.setVisibility(View.GONE);
        usablePointsContainer.setVisibility(View.GONE);
    }

    /**
     * The hidden branch passes string resource ids, so the placeholder text is resolved by the
     * views. Showing the values again writes the cached texts and starts a points refresh.
     */
    public void applyPointsVisibility(boolean pointsHidden) {
        if (pointsHidden) {
            totalPointsValue.setText(ContextHelper.rpcsdk_my_rank_usable_points_hidden);
            limitedPointsValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
            normalPointsValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
            rakutenCashValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
        } else {
            totalPointsValue.setText(totalPointsText);
            limitedPointsValue.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);

            requestPoints();
        }
    }

    /**
     * Formats all four balances via BannerLoaderFactory.formatPoints. With a null response it
     * resets them to the error string, hides the spinner and, if the flag is true, shows the
     * limited-time error panel.
     */
    public final void updatePoints(GetPointResult response, boolean requestLimitedPoints) {


        if(response != null) {
            totalPointsText = BannerLoaderFactory.formatPoints(response.getTotalPoints());
            limitedPointsText = BannerLoaderFactory.formatPoints(response.getLimitedTimePoints());
            normalPointsText = BannerLoaderFactory.formatPoints(response.getFixedPoints());
            rakutenCashText = BannerLoaderFactory.formatPoints(response.getRakutenCash());

            if(requestLimitedPoints) {
                // A new limited-time request starts only if none is pending.
                if (limitedPointsRequest == null || limitedPointsRequest.hasHadResponseDelivered()) {
                    limitedPointsRequest = RpcManager.instance.fetchLimitedTimePoints(limitedCallback, limitedErrorCallback);
                    limitedPointsRequest.setTag(TAG);
                    RpcManager.instance.addRequest(limitedPointsRequest);
                }
            }
        }
        else
        {
            totalPointsText = getString(ContextHelper.rpcsdk_error_points);
            normalPointsText = getString(ContextHelper.rpcsdk_error_points);
            rakutenCashText = getString(ContextHelper.rpcsdk_error_points);
            limitedPointsText = getString(ContextHelper.rpcsdk_error_points);

            hideLimitedLoading();
            if(requestLimitedPoints) {
                showError(getString(ContextHelper.rpcsdk_my_rank_error_limited_points));
            }
        }

        // The view update applies to both success and failure and follows the same hidden/shown
        // rule as applyPointsVisibility.
        if (pointsHidden) {
            totalPointsValue.setText(ContextHelper.rpcsdk_my_rank_usable_points_hidden);
            limitedPointsValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
            normalPointsValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
            rakutenCashValue.setText(ContextHelper.rpcsdk_my_rank_limited_points_hidden);
        } else {
            totalPointsValue.setText(totalPointsText);
            limitedPointsValue.setText(limitedPointsText);
            normalPointsValue.setText(normalPointsText);
            rakutenCashValue.setText(rakutenCashText);
        }

        // The detail panel value is written even while values are hidden, since the detail cannot
        // be opened in that state.
        limitedPointsMoreInfoValue.setText(limitedPointsText);

    }

    public final void applyRank(GetPointResult response) {

        int rank;
        if(response != null)
        {
            // A server rank is saved, so later starts and failed requests reuse it through
            // getRank.
            rank = response.getRank();
            BannerLoaderFactory.saveRank(getContext(), rank);
        }
        else
        {
            rank = BannerLoaderFactory.getRank(getContext());
        }

        applyRankTheme(rank);
    }

    public final void applyRankTheme(int rank) {
        // Returns when the fragment has no view, which can happen if a callback arrives after the
        // view is gone.
        if(getView() == null)
        {
            return;
        }

        // The show is posted to the view's queue; for ranks 0 and 1 the hide below is posted after
        // it and runs later, so the medallion ends up gone.
        medallionGroup.post(new Runnable() {
            @Override
            public void run() {
                medallionGroup.setVisibility(View.VISIBLE);
            }
        });

        // For example, rank 4 sets the platinum gradient and emblem immediately. Any rank outside
        // 0 to 5 leaves the background and emblem unchanged, while the medallion is still made
        // visible.
        switch (rank) {

            case 5: {
                rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_diamond);
                medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_diamond);
                break;
            }
            case 4: {
                rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_platinum);
                medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_platium);
                break;
            }
            case 3: {
                rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_gold);
                medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_gold);
                break;
            }
            case 2: {
                rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_silver);
                medallionImage.setImageResource(R.drawable.rpcsdk_ic_emblem_silver);
                break;
            }
            case 1:
            case 0: {
                medallionGroup.post(new Runnable() {
                    @Override
                    public void run() {
                        rankBackground.setBackgroundResource(R.drawable.rpcsdk_gradient_regular);
                        medallionGroup.setVisibility(View.GONE);
                    }
                });
                break;
            }
            default: {
                break;
            }
        }
    }

    public void playAnimation(View view, int animation)
    {
        Context context = getContext();
        // A detached fragment has no context, so the call becomes a no-op instead of failing to
        // load the animation.
        if(context != null && view != null) {
            Animation anim = AnimationUtils.loadAnimation(context, animation);
            view.startAnimation(anim);
        }
    }

    public boolean isVisible(View view)
    {
        // INVISIBLE and GONE both count as not visible.
        return view.getVisibility() == View.VISIBLE;
    }
}
