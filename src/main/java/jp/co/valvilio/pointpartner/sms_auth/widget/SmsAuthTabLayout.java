/*
 * Shows one equal-width text tab per page of a ViewPager's adapter and keeps at most one tab
 * selected, in step with the pager. setupWithViewPager rebuilds the tabs and routes pager moves
 * into selectTab. selectTab updates the views' selected state and reports to the
 * OnTabSelectedListener, and OnTabChangeListener turns that report back into a pager move and a
 * restyle. The tabs list, the strip's views and selectedTab are reset together.
 */
package jp.co.valvilio.pointpartner.sms_auth.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import sms.auth.listener.TabClickListener;

/**
 * Tab bar of the SMS Auth pages: one tab per pager page, titled by the adapter. Its first child
 * is the strip that holds the tab views.
 */
public class SmsAuthTabLayout extends HorizontalScrollView {

    public final LinearLayout tabStrip;
    public final List<Tab> tabs = new ArrayList<>();
    public OnTabSelectedListener listener;
    public Tab selectedTab;
    private ViewPager.OnPageChangeListener pageChangeListener;

    public SmsAuthTabLayout(Context context) {
        this(context, null);
    }

    public SmsAuthTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport stretches the strip to this view's width, which the zero-width, weight-1
        // tab params then share out.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        tabStrip = new LinearLayout(context);
        tabStrip.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabStrip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    public Tab getTabAt(int index) {
        // Out-of-range indices, including any page index when there are no tabs, yield null
        // instead of throwing.
        return index < 0 || index >= tabs.size() ? null : tabs.get(index);
    }

    /**
     * Builds one tab per page from the adapter's titles and keeps the selection on the pager's
     * current page.
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Clearing tabs, views and selection together lets setup run again without duplicating
        // tabs or keeping a selection that points at a removed tab.
        tabs.clear();
        tabStrip.removeAllViews();
        selectedTab = null;
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(this, i, adapter.getPageTitle(i));
            tabs.add(tab);
            // Width 0 with weight 1 gives every tab an equal share: three tabs on a 360 px strip
            // are 120 px each.
            tabStrip.addView(tab.view, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        }
        // Drops the listener an earlier setup added to this same pager, so pager moves are not
        // reported twice.
        if (pageChangeListener != null) {
            viewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                Tab tab = getTabAt(position);
                // The identity check stops the loop when a tab selection itself moved the pager:
                // selectedTab already equals that tab.
                if (tab != null && tab != selectedTab) {
                    selectTab(tab);
                }
            }
        };
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Since selectedTab was reset, this selection always reaches the listener's onTabSelected,
        // if one is set.
        Tab current = getTabAt(viewPager.getCurrentItem());
        if (current != null) {
            selectTab(current);
        }
    }

    /**
     * Marks the tab selected and tells the listener; selecting the selected tab again is reported
     * as a reselection.
     */
    public void selectTab(Tab tab) {
        if (tab == selectedTab) {
            if (listener != null) {
                listener.onTabReselected(tab);
            }
            return;
        }
        // Set before notifying the listener, so when it moves the pager the resulting
        // onPageSelected sees this tab as selected and does nothing.
        selectedTab = tab;
        for (Tab each : tabs) {
            each.view.setSelected(each == tab);
        }
        if (listener != null) {
            listener.onTabSelected(tab);
        }
    }

    public static class Tab {
        public final SmsAuthTabLayout parent;
        public final int position;
        public final CharSequence text;
        public final TabView view;

        public Tab(SmsAuthTabLayout parent, int position, CharSequence text) {
            this.parent = parent;
            this.position = position;
            this.text = text;
            this.view = new TabView(parent.getContext(), this);
            view.setOnClickListener(new TabClickListener(parent));
        }
    }

    public static class TabView extends TextView {
        public final Tab tab;

        public TabView(Context context, Tab tab) {
            super(context);
            this.tab = tab;
            // Converts 12 dp to pixels: at density 2.0 the padding is 24 px on each side.
            int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
            setPadding(padding, padding, padding, padding);
            setGravity(Gravity.CENTER);
            setText(tab.text);
        }
    }

    public interface OnTabSelectedListener {
        void onTabSelected(@NonNull Tab tab);

        void onTabReselected(Tab tab);
    }

    /**
     * Moves the pager to the selected tab's page; subclasses restyle the tabs.
     */
    public abstract static class OnTabChangeListener implements OnTabSelectedListener {
        public final ViewPager viewPager;

        public OnTabChangeListener(ViewPager viewPager) {
            this.viewPager = viewPager;
        }

        @Override
        public void onTabSelected(@NonNull Tab tab) {
            viewPager.setCurrentItem(tab.position);
            updateTabStyles(tab);
        }

        @Override
        public void onTabReselected(Tab tab) {
        }

        public abstract void updateTabStyles(@NonNull Tab tab);
    }
}
