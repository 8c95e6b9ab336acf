/*
 * A Volley error listener that ignores the error's details and reports every failure to the given
 * RPCInitActivity through its static onBarcodeRequestFailed.
 */
package app.barcode.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;

public class PointErrorCallback implements Response.ErrorListener {
  public final RPCInitActivity activity;

  public PointErrorCallback(RPCInitActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onErrorResponse(VolleyError error) {
    RPCInitActivity.onBarcodeRequestFailed(activity);
  }
}
