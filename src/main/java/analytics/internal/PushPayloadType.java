package analytics.internal;

import java.util.Map;

// Captures the generic payload type for JSON parsing
public class PushPayloadType extends q0.d.d.g0.a<Map<String, Object>> {
  /**
   * Instances exist only so the generic map type can be read.
   */
  public PushPayloadType(AnalyticsSdk sdk) {}
}
