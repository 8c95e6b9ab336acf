package jp.co.valvilio.rakukatsu.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.core.LoginManager
import app.data.repository.NotificationRepository
import app.home.databinding.MenuBindingBase
import app.switchmap.loadstate.CategorySelectionHandler
import app.switchmap.loadstate.MenuResultObserver
import app.switchmap.loadstate.WebLinkObserver
import app.ui.adapter.MenuCategoryAdapter
import app.ui.viewmodel.MenuViewModel
import app.ui.viewmodel.UserViewModel
import app.model.AnalyticsTracker
import app.model.MarginMultipleItemDecoration
import app.model.SecureStorage
import com.kaopiz.kprogresshud.KProgressHUD
import jp.co.valvilio.senior.app.R
import kotlinx.android.synthetic.main.activity_menu.*
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.MenuAuthObserver

/**
 * This view is a menu loader and shows
 * what can a user do in the application
 */
class MenuActivity : AppCompatActivity() {

    private lateinit var binding: MenuBindingBase
    private lateinit var loadingView: KProgressHUD

    var adapter: MenuCategoryAdapter? = null

    /** Instance of MenuViewModel. */
    val menuViewModel: MenuViewModel by viewModel()

    /** Instance of LoginManager. */
    val dataModel: LoginManager by inject()

    /** Instance of UserViewModel. */
    val repository: UserViewModel by inject()

    /** Instance of SecureStorage. */
    private val adTracker: SecureStorage by inject()

    /** Instance of NotificationRepository. */
    private val unreadCounter: NotificationRepository by inject()

    /** Instance of AnalyticsTracker. */
    private val analytics: AnalyticsTracker by inject()

    /**
     * this method is initiator of View and here
     * UI is created to be shown
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,
                R.layout.activity_menu
        ) as MenuBindingBase
        // The layout binds to menuViewModel, so it is assigned right after inflation and before
        // any loading starts.
        binding.viewModel = menuViewModel

        loadingView = KProgressHUD.create(this)
        loadingView.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
        adapter = MenuCategoryAdapter(CategorySelectionHandler(this))
        menuCategoriesRecyclerView.adapter = adapter
        // Categories are laid out two per row, and the same dimension sets both the top margin and
        // the spacing.
        menuCategoriesRecyclerView.layoutManager = GridLayoutManager(this, 2)
        // apply margin for category list
        menuCategoriesRecyclerView.addItemDecoration(
                MarginMultipleItemDecoration(
                        topMargin = resources.getDimension(R.dimen.item_row_margin_two_cards).toInt(),
                        spacing = resources.getDimension(R.dimen.item_row_margin_two_cards).toInt(),
                        context = this
                ))

        /** Calling [menuResult] of MenuViewModel. */
        menuViewModel.menuResult.observe(this, MenuResultObserver(this))
        // The same observer type serves authState and loadingState, told apart by the 0 and 1
        // passed in. LiveData delivers only once the activity is started, and then the latest
        // value, so registering loadingState after loadMenu still reaches it.
        menuViewModel.authState.observe(this, MenuAuthObserver(0, this))
        // The menu depends on login state and is reloaded with the current value on every returned
        // result.
        menuViewModel.loadMenu(dataModel.isLoggedIn())
        menuViewModel.loadingState.observe(this, MenuAuthObserver(1, this))
        menuViewModel.webLinkState.observe(this, WebLinkObserver(this))

    }

    /**
     * to resume the activity which was already paused and on stop.
     * user will be taken to the same activity which was left at it last stage.
     */
    public override fun onResume() {
        super.onResume()

        // This runs on every resume, so each return to this screen is reported again.
        analytics.firebaseAnalytics.setCurrentScreen(this, "4.1_menu_screen", null)
    }

    /**
     * this method is an initiator when the result comes in form
     * of a request from screen.
     *
     * @param requestCode is the request code of particular request
     * @param resultCode is the result code of particular request
     * @param data is the intent data
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Reloads for every request code, including ones passed to super.
        menuViewModel.loadMenu(dataModel.isLoggedIn())
        when (requestCode) {
            0 -> when (resultCode) {
                // Request 0 refreshes only on RESULT_OK.
                Activity.RESULT_OK -> menuViewModel.refresh()
            }
            1 -> when (resultCode) {
                // the user is no longer logged in
                Activity.RESULT_OK -> if (!dataModel.isLoggedIn()) {
                    // Request 1 returning RESULT_OK while logged out clears the stored secret and
                    // the unread count. The reset is launched on the IO dispatcher and not
                    // awaited, so refresh() may run before it finishes.
                    adTracker.setSecret(null)
                    GlobalScope.launch(Dispatchers.IO) { unreadCounter.resetUnreadCount() }
                    menuViewModel.refresh()
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }
}
