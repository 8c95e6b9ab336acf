/*
 * Shows a three-page user guide in a ViewPager with a circle page indicator, switching the bottom
 * button's label between skip and close as pages change. Tapping the button through clickSkip
 * records in private preferences that the guide has been shown, then returns RESULT_OK to the
 * caller and closes.
 */
package jp.co.valvilio.sdtd.pointcard.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import app.barcode.ui.RpcSdkResources;
import app.barcode.ui.StringRes;
import app.barcode.ui.UserGuidePagerAdapter;
import app.barcode.ui.ViewIds;
import app.ui.dimens.util.BannerLoaderFactory;

import jp.co.valvilio.sdtd.pointcard.sdk.utility.CirclePageIndicator;

public class UserGuideActivity extends AppCompatActivity {
    public Button skipButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(RpcSdkResources.rpcsdk_activity_userguide);

        // Kept in a field because PageChangeListener, an inner class, relabels this same button on
        // every page change.
        skipButton = findViewById(ViewIds.rpcsdk_skip_button);

        ViewPager viewPager = (ViewPager) findViewById(ViewIds.rpcsdk_userguide_pager);
        UserGuidePagerAdapter adapter = new UserGuidePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(ViewIds.rpcsdk_userguide_circle_indicator);
        circlePageIndicator.setViewPager(viewPager);
        // The listener is given to the indicator, which is bound to the pager one line earlier, so
        // page changes reach onPageSelected through the indicator.
        circlePageIndicator.setOnPageChangeListener(new PageChangeListener());
    }

    /**
     * The flag is stored under the app-specific prefix plus ".rpc.user_guide_shown" in preferences
     * named after the package; apply() writes to disk asynchronously, so the result is returned
     * without waiting for the write.
     */
    public void clickSkip(View view) {
        SharedPreferences prefs =
                getSharedPreferences(getPackageName(), Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BannerLoaderFactory.getPrefsKeyPrefix(this) + ".rpc.user_guide_shown", true);
        editor.apply();

        setResult(RESULT_OK);
        finish();
    }

    public class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {

        @Override
        public void onPageSelected(int position) {
            // The position is zero-based, so position 2 gives pageNumber 3, the last page;
            // positions 0 and 1 keep the skip label.
            int pageNumber = position + 1;

            // on the last guide page the button closes the guide
            if (pageNumber == 3) {
                skipButton.setText(StringRes.rpcsdk_close);
            } else {
                skipButton.setText(StringRes.rpcsdk_skip);
            }
        }
    }
}
