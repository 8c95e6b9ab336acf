/*
 * A Volley success listener for a point fetch. It saves the rank from a non-null GetPointResult
 * through BannerLoaderFactory, then passes the activity to RPCInitActivity.onBarcodeRequestFailed
 * whether or not a result came back.
 */
package app.barcode.ui;

import com.android.volley.Response;

import app.ui.dimens.util.BannerLoaderFactory;
import jp.co.valvilio.sdtd.pointcard.sdk.RPCInitActivity;
import jp.co.valvilio.sdtd.pointcard.sdk.api.model.GetPointResult;

public class PointResultCallback implements Response.Listener {
  public final RPCInitActivity activity;

  public PointResultCallback(RPCInitActivity rpcInitActivity) {

    activity = rpcInitActivity;
  }

  @Override
  public void onResponse(Object result) {
    // The listener is raw, so a response of another type would fail here with ClassCastException.
    GetPointResult response = (GetPointResult) result;
    // Save the rank, if provided
    if ( response != null ) {
      BannerLoaderFactory.saveRank(activity, response.getRank());
    }

    RPCInitActivity.onBarcodeRequestFailed(activity);
  }
}
