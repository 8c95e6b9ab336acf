package app.barcode.ui;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;

/**
 * Every error, whatever its content, goes to RPCInitActivity.onBarcodeRequestFailed.
 */
public class PointErrorCallback implements q0.b.b.q.a {
  public final RPCInitActivity activity;

  public PointErrorCallback(RPCInitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void a(q0.b.b.v error) {
    RPCInitActivity.onBarcodeRequestFailed(activity);
  }
}
