/*
 * Turns a PaymentStatus into case numbers 1, 2 and 3 for PAID, UNPAID and FREE, while any other
 * constant reads 0.
 */
package app.belvetix.adapter;

import app.data.enums.PaymentStatus;

/**
 * Maps {@link PaymentStatus} ordinals to switch case labels.
 */
public final class PaymentStatusSwitchMap {
    /**
     * The length comes from values(), so every ordinal falls inside the array.
     */
    public static final int[] $SwitchMap$app$domain$model$PaymentStatus = new int[PaymentStatus.values().length];

    static {
        $SwitchMap$app$domain$model$PaymentStatus[PaymentStatus.PAID.ordinal()] = 1;
        $SwitchMap$app$domain$model$PaymentStatus[PaymentStatus.UNPAID.ordinal()] = 2;
        $SwitchMap$app$domain$model$PaymentStatus[PaymentStatus.FREE.ordinal()] = 3;
    }
}
