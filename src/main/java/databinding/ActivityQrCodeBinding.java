package databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import app.home.databinding.QrCodeBinding;

/**
 * The binding of activity_qr_code as this module's mapper names it: the layout's binding,
 * QrCodeBinding.
 */
public class ActivityQrCodeBinding extends QrCodeBinding {
  public ActivityQrCodeBinding(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root);
  }
}
