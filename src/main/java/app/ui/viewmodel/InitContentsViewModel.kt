package app.ui.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.EventRepository
import kotlinx.coroutines.launch
import timber.log.Timber

class InitContentsViewModel(
    private val eventRepository: EventRepository
) : ViewModel() {
    val genreName = MutableLiveData("")

    fun loadGenreName(eventCategoryId: Int) {
        // カテゴリ名取得
        viewModelScope.launch {
            try {
                val eventCategories =
                    eventRepository.fetchEvents()?.eventCategories.orEmpty().filter { it.id == eventCategoryId }
                // Throws when no category has this id. The catch below then leaves genreName
                // unchanged, empty at first.
                setGenreName(eventCategories[0].name)
            } catch (exception: Exception) {
                Timber.e(exception.localizedMessage.toString())
            }
        }
    }

    fun setGenreName(name: String) {
        this.genreName.setValue(name)
    }

    /** The name of the listed category, shown as the result screen's title. */
    val searchResultState: LiveData<String>
        get() = genreName

    fun setCategoryName(name: String) = setGenreName(name)

    /** A category given by id only: its name is looked up. */
    fun setCategoryId(eventCategoryId: Int) = loadGenreName(eventCategoryId)
}
