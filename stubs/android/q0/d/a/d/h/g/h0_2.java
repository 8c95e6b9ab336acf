/* Stand-in for firebase-perf's NetworkRequestMetricBuilder (R8 name h0_2): keeps the values set on it and sends nothing. */
package q0.d.a.d.h.g;

public class h0_2 {
    public boolean f;
    public final Builder d = new Builder();
    public String url, method;
    public long requestPayload, responsePayload, startMicros, durationMicros;
    public int responseCode;

    public h0_2(q0.d.c.s.b.f transportManager) {
    }

    public h0_2 a(String url) { this.url = url; return this; }
    public h0_2 b(String method) { this.method = method; return this; }
    public h0_2 b(long payload) { if (responseCode == 0) requestPayload = payload; else responsePayload = payload; return this; }
    public h0_2 c(long micros) { startMicros = micros; return this; }
    public h0_2 a(int code) { responseCode = code; return this; }
    public h0_2 e(long micros) { durationMicros = micros; return this; }
    public Object r() { return d.b; }

    /** The message builder: c = needs copy-on-write, e() = make the copy, b = the message. */
    public static class Builder {
        public boolean c;
        public Object b = new s1();

        public void e() {
        }
    }
}
