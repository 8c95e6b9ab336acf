/*
 * Restyles the SMS auth activity's tab strip when a tab is selected. Each tab gets a background
 * from its place relative to the selected tab, and every tab is then disabled. Reselecting a tab
 * does nothing.
 */
package app.auth.sms;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import jp.co.valvilio.pointpartner.sms_auth.SmsAuthActivity;
import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;

public class SmsAuthTabListener extends SmsAuthTabLayout.OnTabChangeListener {
    public final SmsAuthActivity activity;

    public SmsAuthTabListener(@NonNull SmsAuthActivity activity, @NonNull ViewPager viewPager) {
        super(viewPager);
        this.activity = activity;
    }

    @Override
    public void onTabSelected(@NonNull SmsAuthTabLayout.Tab tab) {
        updateTabStyles(tab);
    }

    @Override
    public void onTabReselected(SmsAuthTabLayout.Tab tab) {

    }

    @Override
    public void updateTabStyles(@NonNull SmsAuthTabLayout.Tab tab) {
        int tabPosition = tab.position;
        // Child 0 of the activity's tab layout is taken as the container that holds one view per
        // tab.
        ViewGroup tabsContainer = (ViewGroup) activity.tabLayout.getChildAt(0);
        // skip when the tab strip has not been created yet
        if (tabsContainer != null) {
            for (int i = 0; i < tabsContainer.getChildCount(); i++) {
                //pick the background of each tab from its place relative to the selected one; tabs are then disabled so they can't be clicked
                int background;

                // Example with four tabs and tab 1 selected: tab 0 gets active_prev, tab 1 gets
                // active, tab 2 gets not_active and tab 3 gets not_active_end. With tab 0
                // selected, tabPosition - 1 is -1, so no tab gets active_prev.
                if(i == tabPosition) {
                    if (tabPosition == (tabsContainer.getChildCount() - 1))
                        background = DrawableRes.sms_auth_tab_active_end;
                    else
                        background = DrawableRes.sms_auth_tab_active;
                }
                else if (i == tabPosition - 1)
                    background = DrawableRes.sms_auth_tab_active_prev;
                else {
                    // When the last tab is neither selected nor just before the selected one, it
                    // gets the not-active end variant.
                    if (i == tabsContainer.getChildCount() - 1)
                        background = DrawableRes.sms_auth_tab_not_active_end;
                    else
                        background = DrawableRes.sms_auth_tab_not_active;
                }

                tabsContainer.getChildAt(i).setBackgroundResource(background);
                tabsContainer.getChildAt(i).setEnabled(false);
            }
        }
    }
}
