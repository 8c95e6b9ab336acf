package analytics.internal;

import com.google.gson.reflect.TypeToken;

import java.util.Map;

// Captures the generic payload type for JSON parsing
public class PushPayloadType extends TypeToken<Map<String, Object>> {
  /**
   * Instances exist only so the generic map type can be read.
   */
  public PushPayloadType(AnalyticsSdk sdk) {}
}
