/*
 * Serves ViewPager pages from two parallel arrays that the caller fills: the fragment at each
 * index and that page's title.
 */
package app.auth.sms;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class SmsAuthPagerAdapter extends FragmentPagerAdapter {
    /**
     * Both arrays start empty, giving zero pages; titles must be at least as long as fragments, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    public Fragment[] fragments = new Fragment[0];
    public String[] titles = new String[0];

    public SmsAuthPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    // number of pages
    @Override
    public int getCount() {
        // The page count comes only from fragments.
        return fragments.length;
    }

    // page fragment at the position
    @Override
    public Fragment getItem(int position) { return fragments[position]; }

    // page title at the position
    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
