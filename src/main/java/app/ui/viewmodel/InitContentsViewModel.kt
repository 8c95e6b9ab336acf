package app.ui.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.data.repository.EventRepository
import kotlinx.coroutines.launch

class InitContentsViewModel(
    private val eventRepository: EventRepository
) : ViewModel() {
    val genreName = MutableLiveData("")

    fun loadGenreName(eventCategoryId: Int) {
        // カテゴリ名取得
        viewModelScope.launch {
            try {
                val eventCategories =
                    eventRepository.fetchEvents().eventCategories.filter { it.id == eventCategoryId }
                // Throws when no category has this id. The catch below then leaves genreName
                // unchanged, empty at first.
                setGenreName(eventCategories[0].name)
            } catch (exception: Exception) {
                c1.a.a.c.b(exception.localizedMessage.toString())
            }
        }
    }

    fun setGenreName(name: String) {
        this.genreName.setValue(name)
    }
}
