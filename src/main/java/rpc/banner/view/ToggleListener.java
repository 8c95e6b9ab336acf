package rpc.banner.view;

/**
 * Listener for full screen mode toggle.
 */
public interface ToggleListener {

    /**
     * Callback on fullscreen mode toggle.
     */
    void onFullscreenChanged(boolean isFullScreen);
}
