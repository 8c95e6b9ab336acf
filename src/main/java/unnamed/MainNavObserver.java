/*
 * Handles navigation events for MainActivity through three bodies chosen by the constructor index.
 * Index 0 logs a menu-click analytics event with an empty parameter map and starts MenuActivity.
 * Indices 1 and 2 track a footer event, change the toolbar title and swap the container's contents
 * for a new HomeFragment or MyPageFragment. The emitted value is ignored, and $activity must be a
 * MainActivity for every cast to succeed.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import app.databinding.ResourceIds;
import app.model.AnalyticsTracker;
import jp.co.valvilio.rakukatsu.app.ui.fragment.HomeFragment;
import jp.co.valvilio.rakukatsu.app.ui.fragment.MyPageFragment;

import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.MenuActivity;
import jp.co.valvilio.senior.app.R;

public final class MainNavObserver<T> implements androidx.lifecycle.Observer<T> {
    public final Object $activity;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public MainNavObserver(int n, Object object) {
        this.$index = n;
        this.$activity = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        if (n != 0) {
            if (n != 1) {
                // Any index other than 0, 1 or 2 throws a NullPointerException.
                if (n != 2) throw null;
                MainActivity activity = (MainActivity) this.$activity;
                // The footer event is tracked before the screen changes, using the My Page
                // fragment's id and name read from integer and string resources.
                int fragmentId = activity.getResources().getInteger(R.integer.mypage_fragment_id);
                String fragmentName = ((MainActivity) this.$activity).getResources().getString(R.string.mypage_fragment_name);
                MainActivity.trackFooterEvent(activity, fragmentId, fragmentName);
                TextView toolbarTitleView = (TextView) ((MainActivity) this.$activity).findViewById(ResourceIds.toolbarTitleView);
                toolbarTitleView.setText(((MainActivity) this.$activity).getString(R.string.tab_mypage));
                androidx.fragment.app.FragmentTransaction transaction = ((MainActivity) this.$activity).getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment is in R.id.container and adds a new
                // MyPageFragment with no tag. commit only schedules the transaction, so the new
                // fragment is not yet attached when this method returns.
                transaction.replace(R.id.container, new MyPageFragment(), null);
                transaction.commit();
                return;
            } else {
                MainActivity activity = (MainActivity) this.$activity;
                int fragmentId = activity.getResources().getInteger(R.integer.home_fragment_id);
                String fragmentName = ((MainActivity) this.$activity).getResources().getString(R.string.home_fragment_name);
                MainActivity.trackFooterEvent(activity, fragmentId, fragmentName);
                TextView toolbarTitleView = (TextView) ((MainActivity) this.$activity).findViewById(ResourceIds.toolbarTitleView);
                toolbarTitleView.setText(((MainActivity) this.$activity).getString(R.string.tab_home));
                androidx.fragment.app.FragmentTransaction transaction = ((MainActivity) this.$activity).getSupportFragmentManager().beginTransaction();
                // Same sequence as index 2, but for the Home tab. A new HomeFragment is created on
                // every emission instead of reusing an existing one.
                transaction.replace(R.id.container, new HomeFragment(), null);
                transaction.commit();
                return;
            }
        } else {
            AnalyticsTracker analyticsTracker = ((MainActivity) this.$activity).getService();
            String eventName = ((MainActivity) this.$activity).getResources().getString(R.string.menu_at_1_click);
            // The menu click is logged with no parameters before MenuActivity starts.
            analyticsTracker.logEvent(eventName, java.util.Collections.emptyMap());
            Intent intent = new Intent((MainActivity) this.$activity, MenuActivity.class);
            ((MainActivity) this.$activity).startActivity(intent);
        }
    }
}
