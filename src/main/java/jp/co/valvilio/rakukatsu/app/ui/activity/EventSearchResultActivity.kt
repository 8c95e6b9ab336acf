/*
 * Shows the events of one category, taken from CategoryEventsArgs in the launch extras or from a
 * genereId query parameter in a deep link. Each source builds a Bundle holding the category id and
 * passes it to showResultFragment, which replaces the container's fragment. The view model's
 * category name and id are set from the same sources, and its search result state is observed by a
 * helper observer.
 */
package jp.co.valvilio.rakukatsu.app.ui.activity

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.LayoutRes
import app.model.AnalyticsTracker
import app.switchmap.loadstate.BaseActivity
import app.switchmap.loadstate.EventSearchResultObserver
import app.ui.screens.CategoryEventsFragment
import app.ui.viewmodel.InitContentsViewModel
import jp.co.valvilio.senior.app.R
import kotlinx.android.parcel.Parcelize
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class EventSearchResultActivity : BaseActivity() {

    private val analytics: AnalyticsTracker by inject()
    private val fragmentManager = supportFragmentManager
    private val viewModel: InitContentsViewModel by viewModel()

    @LayoutRes
    protected val layoutResId: Int = R.layout.activity_event_search_result

    override fun getLayoutResource() = layoutResId

    /**
     * replace drops any earlier result fragment, so a later deep link shows only the new category.
     */
    fun showResultFragment(args: Bundle?) {
        fragmentManager.beginTransaction()
            .replace(R.id.search_container,
                CategoryEventsFragment().apply {
                    this.arguments = args
                })
            .commit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.searchResultState.observe(this, EventSearchResultObserver(this))

        // Runs only on first creation. After recreation, the restored fragment keeps its
        // arguments.
        if (savedInstanceState == null) {
            // With no args, the view model gets the name "error" and the fragment gets category
            // -1.
            val args = intent.extras?.getParcelable<CategoryEventsArgs>("CategoryEventsArgs")
            viewModel.setCategoryName(args?.name ?: "error")

            val pairList = Bundle().apply {
                putInt("category", args?.id ?: -1)
            }
            showResultFragment(pairList)
        }

        // Runs after the args fragment is shown, so a genereId in the launch URI replaces it. For
        // example, ?genereId=7 ends with category 7 shown.
        onNewIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        // The id must parse as an Int; otherwise nothing changes.
        val sentCategoryId = intent?.data?.getQueryParameter("genereId")
                ?.toIntOrNull()

        sentCategoryId?.let {
            viewModel.setCategoryId(it)
            val pairList = Bundle().apply {
                putInt("category", sentCategoryId)
            }
            showResultFragment(pairList)
        }
    }

    override fun onResume() {
        super.onResume()
        analytics.firebaseAnalytics.setCurrentScreen(this, "1.3.2_event_search_result_screen", null)
    }

    override fun getDefaultTitle() = "カテゴリー"

    /**
     * Parcelable so it can travel in the launch intent's extras under the key CategoryEventsArgs.
     */
    @Parcelize
    data class CategoryEventsArgs(val id: Int, val name: String) : Parcelable
}
