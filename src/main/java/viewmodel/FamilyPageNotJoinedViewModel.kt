package viewmodel

import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.rakukatsu.app.data.dto.FamilyStart

/** The not-joined page: [familyMember] is the user's family state; [isApplied] shows the wait. */
class FamilyPageNotJoinedViewModel(val familyMember: FamilyStart) : BaseViewModel() {
    val isApplied = MutableLiveData<Boolean>(false)
}
