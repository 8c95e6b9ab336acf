package common

import android.view.View
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.senior.app.R

/**
 * Base of the web screen: on resume it shows [customTitle], the up button when
 * [isBackButtonVisible] and the bottom navigation (the footer bar) when [isFooterBarVisible].
 */
open class BaseFragment(@LayoutRes contentLayoutId: Int = 0) : Fragment(contentLayoutId) {

    open val customTitle: String = ""

    open val isBackButtonVisible: Boolean = true

    open val isFooterBarVisible: Boolean = true

    /** This screen's destination id in the navigation graph. */
    open val destinationId: Int = 0

    override fun onResume() {
        super.onResume()
        customTitle.takeIf { it.isNotEmpty() }?.let { activity?.title = it }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(isBackButtonVisible)
        activity?.findViewById<BottomNavigationView>(R.id.bottomNavigation)?.visibility =
            if (isFooterBarVisible) View.VISIBLE else View.GONE
    }
}
