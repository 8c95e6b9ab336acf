package base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of the screens that set [layoutId] as their content and name the NavHostFragment of their
 * navigation graph by [navHostId]; [headerTitle] is the title shown when the screen opens.
 */
abstract class BaseActivity : AppCompatActivity() {

    /** Id of the NavHostFragment in the layout, or 0 when the screen has none. */
    open fun navHostId(): Int = 0

    abstract fun layoutId(): Int

    abstract fun headerTitle(): String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId())
        title = headerTitle()
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onSupportNavigateUp(): Boolean {
        // Inside a navigation graph up goes to the previous destination; at its start it closes.
        val navHost = supportFragmentManager.findFragmentById(navHostId()) as? NavHostFragment
        if (navHost?.navController?.navigateUp() != true) {
            onBackPressed()
        }
        return true
    }
}
