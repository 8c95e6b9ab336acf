/*
 * Fixed list of module names; EventSender asks BannerLoaderFactory.getModuleInfo for each name and
 * puts the non-null results into its sdk info JSON under these keys.
 */
package analytics.internal;

public interface Modules {

    String[] MODULES = new String[]{
            "analytics",
            "analytics_core",
            "analytics_rat",
            "core",
            "raeengine",
            "raeidinformation",
            "raemenberinformation",
            "raepnp",
            "deviceinformation",
            "discover",
            "feedback",
            "mock",
            "ping",
            "points",
            "push",
            "user",
            "contentpush",
            "stitch"
    };

}
