package databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_family_page_family_name_edit, in the form the view-binding generator
 * writes; the screen looks its views up itself and hands them to the constructor.
 */
public final class FamilyPageFamilyNameEditBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView familyName;
  @NonNull public final EditText familyNameInput;
  @NonNull public final Button registerButton;

  public FamilyPageFamilyNameEditBinding(@NonNull ConstraintLayout rootView, @NonNull TextView familyName,
      @NonNull EditText familyNameInput, @NonNull Button registerButton) {
    this.rootView = rootView;
    this.familyName = familyName;
    this.familyNameInput = familyNameInput;
    this.registerButton = registerButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
