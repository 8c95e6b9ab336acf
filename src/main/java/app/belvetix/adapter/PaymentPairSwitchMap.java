/*
 * Gives a switch over PaymentStatus a case number per constant: PAID reads 1, UNPAID reads 2, and
 * any other constant keeps the array default 0.
 */
package app.belvetix.adapter;

import app.data.enums.PaymentStatus;

/**
 * Maps {@link PaymentStatus} ordinals to switch case labels.
 */
public final class PaymentPairSwitchMap {
    public static final int[] $SwitchMap$app$domain$model$PaymentStatus = new int[PaymentStatus.values().length];

    static {
        $SwitchMap$app$domain$model$PaymentStatus[PaymentStatus.PAID.ordinal()] = 1;
        $SwitchMap$app$domain$model$PaymentStatus[PaymentStatus.UNPAID.ordinal()] = 2;
    }
}
