/*
 * Maps each CoroutineScheduler worker state, by ordinal, to a case number from 1 to 5. The table
 * is filled once when the class loads.
 */
package h0.a.e2;

import kotlinx.coroutines.scheduling.CoroutineScheduler;

public final class a {
    /**
     * Sized from values() length so every ordinal indexes within bounds.
     */
    public static final int[] $SwitchMap$h0$a$e2$b$b_2 = new int[CoroutineScheduler.WorkerState.values().length];

    static {
        $SwitchMap$h0$a$e2$b$b_2[CoroutineScheduler.WorkerState.PARKING.ordinal()] = 1;
        $SwitchMap$h0$a$e2$b$b_2[CoroutineScheduler.WorkerState.BLOCKING.ordinal()] = 2;
        $SwitchMap$h0$a$e2$b$b_2[CoroutineScheduler.WorkerState.CPU_ACQUIRED.ordinal()] = 3;
        $SwitchMap$h0$a$e2$b$b_2[CoroutineScheduler.WorkerState.RETIRING.ordinal()] = 4;
        $SwitchMap$h0$a$e2$b$b_2[CoroutineScheduler.WorkerState.TERMINATED.ordinal()] = 5;
    }
}
