package c

/**
 * The clock of experiment events, held by the repository.
 */
class LifecycleOwner
