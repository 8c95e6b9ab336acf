/* Stand-in for firebase-perf's ConfigResolver (R8 name g): f() = getInstance(), c() = is the network metric enabled (false here). */
package q0.d.a.d.h.g;

public class g {
    private static final g INSTANCE = new g();

    public static g f() {
        return INSTANCE;
    }

    public boolean c() {
        return false;
    }
}
