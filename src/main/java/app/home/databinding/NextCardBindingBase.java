/*
 * Base for a binding over a SignalViewModel held in mQrViewModel. Its constructor accepts the QR
 * code views and the ViewNextCard but keeps none of them, and passes only the component, root and
 * field count to ViewDataBinding.
 */
package app.home.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import app.ui.viewmodel.SignalViewModel;

import jp.co.valvilio.rakukatsu.app.ui.view.ViewNextCard;

public abstract class NextCardBindingBase extends ViewDataBinding {
  public NextCardBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView qrCode, TextView qrCodeString, CardView qrCodeTitle, ViewNextCard viewNextCard) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /** The screen's view model, the layout's qrViewModel variable. */
  public SignalViewModel mQrViewModel;

  public abstract void setQrViewModel(SignalViewModel qrViewModel);

  public SignalViewModel getQrViewModel() {
    return mQrViewModel;
  }
}
