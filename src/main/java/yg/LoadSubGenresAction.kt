package yg

/** Loads the sub-genres of [genreId] into the filter's list (the genre itself when it has none). */
class LoadSubGenresAction(
    private val viewModel: EventSearchViewModel2,
    private val genreId: Int
) : suspend () -> Unit {
    override suspend fun invoke() {
        val category = viewModel.eventRepository.fetchEvents()?.eventCategories?.firstOrNull { it.id == genreId }
        viewModel.friendDetailEvent.value = listOfNotNull(
            category?.let { jp.co.valvilio.rakukatsu.app.data.dto.SubGenreFilter(it.id, it.name) }
        )
    }
}
