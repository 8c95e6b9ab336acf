/*
 * Drives a keypad for entering a weight as text: each key method takes the displayed text and,
 * unless a length or format rule rejects it, writes the new text into inputValue. onClickOk parses
 * the text, posts it to the server when logged in, and always saves it locally with a flag telling
 * whether the post returned "OK", then fires finishEvent. loadLatestWeight fills the input from a
 * stored weight. All coroutines run in viewModelScope through the CoroutineScope implementation,
 * so they end when the ViewModel is cleared.
 */
package app.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.LoginManager
import app.data.repository.WeightRepository
import app.model.DateHelper
import app.model.SingleLiveEvent
import java.util.Date
import jp.co.valvilio.rakukatsu.app.data.dto.Weight
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class WeightInputViewModel(
  val weightRepository: WeightRepository,
  val loginManager: LoginManager
) : ViewModel(), CoroutineScope {

  val inputValue = SingleLiveEvent<CharSequence>()
  val finishEvent = SingleLiveEvent<Unit>()
  val dismissEvent = SingleLiveEvent<Unit>()

  fun appendDigit(currentValue: CharSequence, number: CharSequence) {
    // For example, "12.3" still accepts a digit while "12.34" and "123" do not.
    if (currentValue.isLimitReached()) {
      return
    }
    inputValue.value = currentValue.toString() + number.toString()
  }

  // At most three integer digits, or two digits after the decimal point.
  private fun CharSequence.isLimitReached(): Boolean {
    return if (this.contains(".")) {
      this.substring(this.indexOf(".") + 1, this.length).length >= 2
    } else {
      this.length >= 3
    }
  }

  fun appendZero(currentValue: CharSequence) {
    if (currentValue.isLimitReached()) return
    // Rejecting empty text and "0" stops the value from starting with repeated zeros.
    if (currentValue.isEmpty()) return
    if (currentValue == "0") return
    inputValue.value = currentValue.toString() + "0"
  }

  fun appendDoubleZero(currentValue: CharSequence) {
    if (currentValue.isLimitReached()) return
    if (currentValue.isEmpty()) return
    if (currentValue == "0") return
    if (currentValue.contains(".")) return
    // Two digits plus "00" would give four integer digits, so "12" is rejected while "1" becomes
    // "100".
    if (currentValue.length == 2) return
    inputValue.value = currentValue.toString() + "00"
  }

  fun deleteLast(currentValue: CharSequence) {
    if (currentValue.isEmpty()) {
      return
    }
    this.inputValue.value = currentValue.subSequence(0, currentValue.length - 1)
  }

  fun appendDecimalPoint(currentValue: CharSequence) {
    // A point needs a digit before it, and only one point is allowed.
    if (currentValue.isEmpty()) {
      return
    }
    if (currentValue.contains(".")) {
      return
    }
    this.inputValue.value = currentValue.toString() + "."
  }

  // Delegates to kotlin.text's CharSequence.isBlank().
  private fun isBlank(sequence: CharSequence): Boolean {
    return sequence.isBlank()
  }

  fun dismiss() {
    dismissEvent.call()
  }

  fun clearInput() {
    this.inputValue.value = ""
  }

  fun onClickOk(currentValue: CharSequence) = launch {
    // Blank input closes the screen without saving anything.
    if (isBlank(currentValue)) {
      finishEvent.call()
      return@launch
    }

    val rate = currentValue.toString().toDouble()
    val result = try {
      // result ends up as "NOT_LOGIN", the server's result string, or "NG" when posting throws.
      if (!loginManager.isLoggedIn()) {
        "NOT_LOGIN"
      } else {
        weightRepository.postWeights(
          listOf(Weight(DateHelper.Clock.now(), rate.toString()))
        ).result
      }
    } catch (e: Exception) {
      "NG"
    }

    withContext(weightRepository.dispatchersProvider.dispatcher) {
      // The weight is saved locally in every case, and it is marked as sent only when the result
      // is "OK".
      weightRepository.upsertWeight(DateHelper.Clock.now(), rate, result == "OK")
    }
    finishEvent.call()
  }

  fun loadLatestWeight(date: Date?) = launch {
    // A null date means the current moment.
    val targetDate = date ?: Date()
    val weight = withContext(weightRepository.dispatchersProvider.dispatcher) {
      weightRepository.findWeightBy(targetDate)
    } ?: return@launch

    inputValue.value = weight.rate.toString()
  }

  override val coroutineContext: CoroutineContext
    get() = viewModelScope.coroutineContext
}
