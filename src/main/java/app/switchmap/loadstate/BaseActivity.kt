package app.switchmap.loadstate

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import jp.co.valvilio.senior.app.R

/**
 * Base of the screens that name their layout by [getLayoutResource] (or [layoutId]) and their
 * header by [getDefaultTitle] (or [buildTitle]); screens with a navigation graph name its host by
 * [navHostViewId].
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Id of the NavHostFragment in the layout, or 0 when the screen has none. */
    open val navHostViewId: Int
        get() = 0

    open val layoutId: Int
        get() = 0

    open fun getLayoutResource(): Int = layoutId

    open fun getDefaultTitle(): String = ""

    /** The header title shown when the screen opens. */
    open fun buildTitle(): String = getDefaultTitle()

    /** Whether the action bar shows the up button. */
    open fun hasBackNavigation(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutResource())
        setScreenTitle(buildTitle())
        supportActionBar?.setDisplayHomeAsUpEnabled(hasBackNavigation())
    }

    fun setScreenTitle(title: String) {
        this.title = title
    }

    /** Adds [fragment] to the layout's container, tagged with its class name. */
    fun addFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
            .add(R.id.container, fragment, fragment::class.qualifiedName)
            .commit()
    }

    override fun onSupportNavigateUp(): Boolean {
        // Inside a navigation graph up goes to the previous destination; at its start it closes.
        val navHost = supportFragmentManager.findFragmentById(navHostViewId) as? NavHostFragment
        if (navHost?.navController?.navigateUp() != true) {
            onBackPressed()
        }
        return true
    }
}
