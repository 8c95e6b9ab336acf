/* Stand-in for firebase-perf's TransportManager (R8 name q0.d.c.s.b.f): e() = getInstance(); sends nothing. */
package q0.d.c.s.b;

public class f {
    private static final f INSTANCE = new f();

    public static f e() {
        return INSTANCE;
    }
}
