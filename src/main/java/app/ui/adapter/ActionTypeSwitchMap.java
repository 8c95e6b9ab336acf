/*
 * Maps ActionType to case numbers, with WALKING 1 and WEIGHTING 2; any other ActionType constant
 * reads 0.
 */
package app.ui.adapter;

import jp.co.valvilio.rakukatsu.app.data.dto.ActionType;

/**
 * Maps {@link ActionType} ordinals to switch case labels.
 */
public final class ActionTypeSwitchMap {
    /**
     * The table is indexed by ordinal, and its length is taken from values(), so every constant
     * has a slot.
     */
    public static final int[] $SwitchMap$jp$co$rakuten$rakukatsu$app$data$dto$ActionType = new int[ActionType.values().length];

    static {
        $SwitchMap$jp$co$rakuten$rakukatsu$app$data$dto$ActionType[ActionType.WALKING.ordinal()] = 1;
        $SwitchMap$jp$co$rakuten$rakukatsu$app$data$dto$ActionType[ActionType.WEIGHTING.ordinal()] = 2;
    }
}
