package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import jp.co.valvilio.senior.app.R

/**
 * Making a family group: the family page's group registration screen, on its own. When the group
 * is made the family page opens again, now as the family's page.
 */
class FamilyNameRegistrationActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(FrameLayout(this).apply { id = R.id.nav_host_fragment })
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        if (savedInstanceState == null) {
            val host = NavHostFragment()
            supportFragmentManager.beginTransaction()
                .replace(R.id.nav_host_fragment, host)
                .setPrimaryNavigationFragment(host)
                .commitNow()
            val graph = host.navController.navInflater.inflate(R.xml.nav_graph_family_page)
            graph.startDestination = R.id.familyPageGroupRegistrationFragment
            host.navController.graph = graph
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    /** The group was made: the family page starts again from its start screen. */
    fun onRegistered() {
        startActivity(Intent(this, FamilyPageActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
        finish()
    }

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent = Intent(context, FamilyNameRegistrationActivity::class.java)
    }
}
