package analytics.internal;

/**
 * Fixed values of the analytics SDK.
 */
public interface Constants {

    interface Defaults {

        /**
         * The label (ckp) events carry.
         */
        interface Label {
            String VALUE = "android";
        }
    }
}
