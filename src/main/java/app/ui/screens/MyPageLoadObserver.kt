package app.ui.screens

import androidx.lifecycle.Observer
import app.ui.viewmodel.MypageItem

/** Puts the my-page menu rows into the fragment's adapter. */
class MyPageLoadObserver(private val fragment: MyPageFragment) : Observer<List<MypageItem>> {
    override fun onChanged(items: List<MypageItem>?) {
        fragment.menuAdapter?.run {
            this.items = items ?: emptyList()
            notifyDataSetChanged()
        }
    }
}
