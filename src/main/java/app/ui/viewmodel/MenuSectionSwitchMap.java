/*
 * Numbers six MenuSection constants from 1 to 6 in the order PROFILE, STAMP_RALLY,
 * BOOKING_HISTORY, NOTIFICATION, SETTINGS, COUPON. MenuSection resolves within this package, so it
 * needs no import.
 */
package app.ui.viewmodel;

/**
 * Maps {@link MenuSection} ordinals to switch case labels.
 */
public final class MenuSectionSwitchMap {
    /**
     * Any constant not assigned below reads 0, which matches none of the six numbers.
     */
    public static final int[] $SwitchMap$app$ui$viewmodel$MenuSection = new int[MenuSection.values().length];

    static {
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.PROFILE.ordinal()] = 1;
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.STAMP_RALLY.ordinal()] = 2;
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.BOOKING_HISTORY.ordinal()] = 3;
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.NOTIFICATION.ordinal()] = 4;
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.SETTINGS.ordinal()] = 5;
        $SwitchMap$app$ui$viewmodel$MenuSection[MenuSection.COUPON.ordinal()] = 6;
    }
}
