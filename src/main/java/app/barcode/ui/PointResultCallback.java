package app.barcode.ui;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

/**
 * A null result skips saving the rank. Both cases then go on to
 * RPCInitActivity.onBarcodeRequestFailed, the same call the error callback makes.
 */
public class PointResultCallback implements q0.b.b.q.b {
  public final RPCInitActivity activity;

  public PointResultCallback(RPCInitActivity rpcInitActivity) {

    activity = rpcInitActivity;
  }

  @Override
  public void a(Object result) {
    GetPointResult response = (GetPointResult) result;
    // Save the rank, if provided
    if ( response != null ) {
      q0.d.a.e.y.y.c(activity, response.getRank());
    }

    RPCInitActivity.onBarcodeRequestFailed(activity);
  }
}
