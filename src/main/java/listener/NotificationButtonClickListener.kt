package listener

import android.view.View
import viewmodel.NotificationListViewModel
import event.dispatchIndexedValue
import jp.co.valvilio.rakukatsu.app.ui.fragment.NotificationListFragment

/**
 * The normal notices' tab button shows that tab.
 * Another screen that shares this class handles its own index through event.IndexedValueHandler.
 */
class NotificationButtonClickListener(private val owner: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (owner) {
            is NotificationListFragment -> owner.viewModel.selectTab(NotificationListViewModel.TAB_NORMAL)
            else -> dispatchIndexedValue(owner, NotificationButtonClickListener::class.java, index, view)
        }
    }
}
