package app.ui.viewmodel

import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.MenuCategoriesJob
import app.data.repository.MenuRepository
import jp.co.valvilio.rakukatsu.app.data.dto.InitContentCategory
import jp.co.valvilio.rakukatsu.app.data.dto.MenuCategory
import jp.co.valvilio.rakukatsu.app.data.dto.MenuCategoryDefault
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The menu screen: the menu categories of the init-contents document, the header with its back
 * button, and the login or logout button, whose label follows the login state.
 */
class MenuViewModel(private val menuRepository: MenuRepository) : ViewModel() {

    val title = ObservableField("メニュー")
    val buttonText = ObservableField("")

    /** The categories to show. */
    val menuResult = MutableLiveData<List<InitContentCategory>>()

    /** The back button was tapped: the menu closes. */
    val authState = MutableLiveData<Unit>()

    /** The login/logout button was tapped. */
    val loadingState = MutableLiveData<Unit>()

    /** The link of the category tapped. */
    val webLinkState = MutableLiveData<String>()

    private var isLoggedIn = false

    fun loadMenu(isLoggedIn: Boolean) {
        this.isLoggedIn = isLoggedIn
        buttonText.set(if (isLoggedIn) "ログアウト" else "ログイン")
        refresh()
    }

    /** Loads the categories again. A failure is logged and leaves the list as it was. */
    fun refresh() {
        viewModelScope.launch {
            try {
                val menuView = MenuCategoriesJob(menuRepository)()
                menuResult.value = menuView.menuCategories.map { MenuCategory.toCategoryDefault(it) }
            } catch (e: Exception) {
                Timber.e(e)
            }
        }
    }

    fun onPrevClick() {
        authState.value = Unit
    }

    fun onNextClick() {
        loadingState.value = Unit
    }

    fun onCategorySelected(category: InitContentCategory) {
        when (category) {
            is MenuCategory -> webLinkState.value = category.link
            is MenuCategoryDefault -> webLinkState.value = category.link
        }
    }
}
