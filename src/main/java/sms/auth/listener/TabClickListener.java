/*
 * Selects the tab that a clicked tab view belongs to, through that tab's own parent layout.
 */
package sms.auth.listener;

import android.view.View;

import jp.co.valvilio.pointpartner.sms_auth.widget.SmsAuthTabLayout;

public class TabClickListener implements View.OnClickListener {
    public TabClickListener(SmsAuthTabLayout tabBar) {
    }

    @Override
    public void onClick(View v) {
        // Works only for SmsAuthTabLayout.TabView instances; any other view throws
        // ClassCastException.
        SmsAuthTabLayout.Tab tab = ((SmsAuthTabLayout.TabView) v).tab;
        tab.parent.selectTab(tab);
    }
}
