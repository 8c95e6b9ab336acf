package yg

import event.MutableLiveEvent

/**
 * Shared by the screens of one activity: [onFinish] asks the activity to close the flow, for
 * instance when the session has ended.
 */
class SummaryViewModel : BaseViewModel() {

    val finishEvent = MutableLiveEvent<Unit>()

    fun onFinish() {
        finishEvent.call(Unit)
    }
}
