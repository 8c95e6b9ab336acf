/*
 * Lets the user confirm a filter search and hands the chosen condition back to the activity that
 * started it for a result. Tapping the apply button sets the result to RESULT_OK with the
 * condition under "filterCondition" and closes the screen, while the menu's close item routes
 * through onBackPressed.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_search_filter.*

/**
 * Activity displaying and controlling filter search
 */
class SearchFilterActivity : BaseActivity() {

    override val layoutId: Int = R.layout.activity_search_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        flSearchConditionApply.setOnClickListener {
            // return a fixed filter condition to the caller
            val filterCondition = arrayOf("今週", "川崎市")
            val returnIntent = Intent()
            // The array is stored as a string array extra, so the caller reads it back with the
            // same key as a string array.
            returnIntent.putExtra("filterCondition", filterCondition)
            setResult(Activity.RESULT_OK, returnIntent)
            finish()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_search_filter, menu)
        // hide default back button
        val menuHome = menu!!.findItem(android.R.id.home)
        menuHome.isVisible = false
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_close -> onBackPressed()
            else -> super.onOptionsItemSelected(item)
        }
        // True is returned for every item, whatever the super call returned.
        return true
    }

    override fun getDefaultTitle(): String {
        return "フィルター"
    }
}
