/*
 * Shows the body weight list and opens WeightInputActivity from the edit menu item using request
 * code 1000. When that screen finishes with RESULT_OK, the activity finds the attached
 * WeightListFragment and calls setupTabs on it.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.Menu
import android.view.MenuItem
import app.switchmap.loadstate.BaseActivity
import jp.co.valvilio.rakukatsu.app.ui.fragment.WeightListFragment
import jp.co.valvilio.senior.app.R

class WeightListActivity : BaseActivity() {
    override fun getLayoutResource(): Int {
        return R.layout.activity_weight_list
    }

    override fun getDefaultTitle(): String {
        return getString(R.string.word_body_weight)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1000 is the same request code passed to startActivityForResult in onOptionsItemSelected.
        // Any other code, or a cancelled result, leaves the list unchanged.
        if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
            val list = getSupportFragmentManager().getFragments()
            // Takes the first WeightListFragment among the fragment manager's fragments. The cast
            // requires one to be attached at this point.
            val healthListFragment = list.firstOrNull {
                it is WeightListFragment
            } as WeightListFragment
            healthListFragment.setupTabs()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_health_history, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when(item?.getItemId()) {
            android.R.id.home -> super.onBackPressed()
            R.id.action_edit -> {
                startActivityForResult(Intent(
                    this,
                    WeightInputActivity::class.java
                ), 1000)
            }

            else -> {}
        }
        // Returns true for every item, including ones that no branch handles. The home item goes
        // back through super.onBackPressed().
        return true
    }

}
