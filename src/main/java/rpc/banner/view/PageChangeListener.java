package rpc.banner.view;

import androidx.viewpager.widget.ViewPager;

/**
 * Listener for the page changes.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    // Very simple and does not need any additional implementation than OnPageChangeListener
}
