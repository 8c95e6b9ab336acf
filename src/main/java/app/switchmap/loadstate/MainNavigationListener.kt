package app.switchmap.loadstate

import android.view.MenuItem
import com.google.android.material.bottomnavigation.BottomNavigationView
import jp.co.valvilio.rakukatsu.app.ui.activity.MainActivity
import jp.co.valvilio.senior.app.R

/**
 * Bottom navigation of [MainActivity]: each tab raises the view-model event whose observer shows
 * its fragment (home, special feature page, my page).
 */
class MainNavigationListener(private val activity: MainActivity) :
    BottomNavigationView.OnNavigationItemSelectedListener {

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.home -> activity.viewModel.triggerOpen()
            R.id.special_feature -> activity.viewModel.loadGroupEntryUrl()
            R.id.myPage -> activity.viewModel.triggerDialog()
            else -> return false
        }
        return true
    }
}
