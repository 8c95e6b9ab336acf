/*
 * Two LiveData reactions for MainActivity, chosen by the constructor index, and both read the
 * emitted value as a String. Index 0 logs that string as an analytics event name and opens
 * QrCodeActivity. Index 1 selects the special-feature tab, changes the toolbar title, tracks the
 * footer event and loads the string into a new WebViewFragment in the container.
 */
package unnamed;

import android.content.Intent;
import android.widget.TextView;

import app.databinding.ResourceIds;
import app.model.AnalyticsTracker;
import jp.co.valvilio.rakukatsu.app.ui.fragment.WebViewFragment;

import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity;
import jp.co.valvilio.rakukatsu.app.ui.activity.QrCodeActivity;
import jp.co.valvilio.senior.app.R;

public final class MainTagObserver<T> implements androidx.lifecycle.Observer<T> {
    public final Object $activity;
    // Selects which of the merged observer bodies runs.
    public final int $index;

    public MainTagObserver(int n, Object object) {
        this.$index = n;
        this.$activity = object;
    }

    @Override
    public final void onChanged(Object t) {
        int n = this.$index;
        if (n != 0) {
            // Any index other than 0 or 1 throws a NullPointerException.
            if (n != 1) throw null;
            String tag = (String) t;
            MainActivity.selectTab((MainActivity) this.$activity, R.id.special_feature);
            TextView toolbarTitleView = (TextView) ((MainActivity) this.$activity).findViewById(ResourceIds.toolbarTitleView);
            toolbarTitleView.setText(((MainActivity) this.$activity).getString(R.string.tab_special_feature));
            MainActivity activity = (MainActivity) this.$activity;
            int fragmentId = activity.getResources().getInteger(R.integer.special_fragment_id);
            String fragmentName = ((MainActivity) this.$activity).getResources().getString(R.string.special_fragment_name);
            MainActivity.trackFooterEvent(activity, fragmentId, fragmentName);
            androidx.fragment.app.FragmentTransaction transaction = ((MainActivity) this.$activity).getSupportFragmentManager().beginTransaction();
            // The emitted tag is the first argument to WebViewFragment.newInstance, and the
            // remaining flags and the empty string are fixed. The new fragment replaces the
            // container's contents without a fragment tag.
            transaction.replace(R.id.container, WebViewFragment.Companion.newInstance(tag, true, true, null, "", true, false, true, false, false, null), null);
            transaction.commit();
            return;
        }
        String tagName = (String) t;
        AnalyticsTracker analyticsTracker = ((MainActivity) this.$activity).getService();
        // The emitted string itself is the event name, and it is logged with no parameters.
        analyticsTracker.logEvent(tagName, java.util.Collections.emptyMap());
        Intent intent = new Intent((MainActivity) this.$activity, QrCodeActivity.class);
        ((MainActivity) this.$activity).startActivity(intent);
    }
}
