/* Stand-in for firebase-perf's NetworkRequestMetric message (R8 name s1): only the custom-attribute map zzit. */
package q0.d.a.d.h.g;

import java.util.LinkedHashMap;

public class s1 {
    public Attributes zzit = new Attributes();

    /** The attribute map; a = is mutable, a() = a mutable copy. */
    public static class Attributes extends LinkedHashMap<String, String> {
        public boolean a = true;

        public Attributes a() {
            Attributes copy = new Attributes();
            copy.putAll(this);
            return copy;
        }
    }
}
