package viewmodels

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart
import viewmodel.FamilyStore

/** The family's page: the family as last loaded, shared by its tabs. */
class FamilyPageJoinedViewModel(familyStore: FamilyStore) : BaseViewModel() {
    val familyStart = MutableLiveData<FamilyStart?>(familyStore.familyStart)
}
