/*
 * Turns a TimePosition into a case number: After reads 1, Before 2 and Current 3.
 */
package app.belvetix.adapter;

import app.domain.model.TimePosition;

/**
 * Maps {@link TimePosition} ordinals to switch case labels.
 */
public final class PositionSwitchMap {
    /**
     * The numbers come from the assignments below, not from where each constant is declared in the
     * enum.
     */
    public static final int[] $SwitchMap$app$domain$model$TimePosition = new int[TimePosition.values().length];

    static {
        $SwitchMap$app$domain$model$TimePosition[TimePosition.After.ordinal()] = 1;
        $SwitchMap$app$domain$model$TimePosition[TimePosition.Before.ordinal()] = 2;
        $SwitchMap$app$domain$model$TimePosition[TimePosition.Current.ordinal()] = 3;
    }
}
