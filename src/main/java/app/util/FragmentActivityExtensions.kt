package app.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import jp.co.valvilio.senior.app.R

/** Shows [fragment] in the screen's container, over the current one; Back returns to it. */
fun FragmentActivity.showFragment(fragment: Fragment) {
    supportFragmentManager.beginTransaction()
        .replace(R.id.container, fragment, fragment::class.qualifiedName)
        .addToBackStack(null)
        .commit()
}
