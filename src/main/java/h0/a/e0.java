/*
 * Holds two identical tables, filled once when the class loads. Each maps a CoroutineStart
 * constant, by ordinal, to a case number from 1 to 4.
 */
package h0.a;

import kotlinx.coroutines.CoroutineStart;

public final class e0 {
    /**
     * Sized from values(), so every ordinal has a slot; any constant not listed keeps 0.
     */
    public static final int[] $SwitchMap$h0$a$f0 = new int[CoroutineStart.values().length];
    public static final int[] $SwitchMap$h0$a$f0$;

    static {
        $SwitchMap$h0$a$f0[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$h0$a$f0[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$h0$a$f0[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$h0$a$f0[CoroutineStart.LAZY.ordinal()] = 4;
        $SwitchMap$h0$a$f0$ = new int[CoroutineStart.values().length];
        $SwitchMap$h0$a$f0$[CoroutineStart.DEFAULT.ordinal()] = 1;
        $SwitchMap$h0$a$f0$[CoroutineStart.ATOMIC.ordinal()] = 2;
        $SwitchMap$h0$a$f0$[CoroutineStart.UNDISPATCHED.ordinal()] = 3;
        $SwitchMap$h0$a$f0$[CoroutineStart.LAZY.ordinal()] = 4;
    }
}
