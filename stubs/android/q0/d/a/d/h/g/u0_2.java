/* Stand-in for firebase-perf's Timer (R8 name u0_2): r() = reset, a = start time in microseconds, s() = elapsed microseconds. */
package q0.d.a.d.h.g;

public class u0_2 {
    public long a = System.nanoTime() / 1000;

    public void r() {
        a = System.nanoTime() / 1000;
    }

    public long s() {
        return System.nanoTime() / 1000 - a;
    }
}
