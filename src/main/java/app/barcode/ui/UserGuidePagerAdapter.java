/*
 * Supplies a fixed list of three user guide pages to a pager. The constructor fills the list of
 * image and text resource pairs, and getItem builds a new UserGuidePageFragment for a position,
 * carrying that pair as arguments.
 */
package app.barcode.ui;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

import jp.co.valvilio.senior.app.R;

public class UserGuidePagerAdapter extends FragmentPagerAdapter {


    public ArrayList<PageInfo> pages = new ArrayList<>();

    public UserGuidePagerAdapter(FragmentManager fm) {
        super(fm);
        // Only the first page's image depends on whether RpcManager is initialized; its text array
        // is the same either way.
        if (RpcManager.instance.isInitialized()) {
            pages.add(0, new PageInfo(R.drawable.rpcsdk_userguide_rpay_tutorial1, UserGuideTextIds.rpcsdk_userguide_text_page_1));
        } else {
            pages.add(0, new PageInfo(R.drawable.rpcsdk_userguide_tutorial1, UserGuideTextIds.rpcsdk_userguide_text_page_1));
        }
        pages.add(1, new PageInfo(R.drawable.rpcsdk_userguide_tutorial2, UserGuideTextIds.rpcsdk_userguide_text_page_2));
        pages.add(2, new PageInfo(R.drawable.rpcsdk_userguide_tutorial3, UserGuideTextIds.rpcsdk_userguide_text_page_3));
    }

    @Override
    public int getCount() {
        return pages.size();
    }

    @Override
    public Fragment getItem(int i) {
        // The position ranges from 0 to getCount() - 1, so here 0 to 2.
        int imgId = pages.get(i).imageResId;
        int stringId = pages.get(i).textResId;
        Fragment fragment = new UserGuidePageFragment();
        Bundle args = new Bundle();
        args.putInt("ImageId", imgId);
        args.putInt("StringArrayId", stringId);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * An immutable pair of a drawable id and a string-array id for one page.
     */
    public static class PageInfo
    {
        public final int imageResId;
        public final int textResId;

        public PageInfo(int imgResId, int textResId)
        {
            this.imageResId = imgResId;
            this.textResId = textResId;
        }
    }
}
