/*
 * Connects androidx lifecycle events to the App's start, stop and destroy handlers. Lifecycle code
 * calls callMethods once per event, and each call runs at most one handler. The catch-all onAny
 * pass does nothing. When a MethodCallsLogger is supplied, a handler runs only if the logger
 * approves the call.
 */
package jp.co.valvilio.rakukatsu.app;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class App_LifecycleAdapter implements GeneratedAdapter {
  public final App app;

  public App_LifecycleAdapter(App app) {
    this.app = app;
  }

  @Override
  public void callMethods(LifecycleOwner owner, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
    boolean hasLogger = logger != null;
    // The onAny pass has no handler mapped to it, so it returns before any event checks.
    if (onAny) {
      return;
    }

    if (event == Lifecycle.Event.ON_START) {
      // With no logger the handler always runs; with one, approveCall decides, keyed by the
      // handler name and mask 1.
      if (!hasLogger || logger.approveCall("onAppStart", 1)) {
        app.onAppStart();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_STOP) {
      if (!hasLogger || logger.approveCall("onAppStop", 1)) {
        app.onAppStop();
      }
      return;
    }

    if (event == Lifecycle.Event.ON_DESTROY) {
      if (!hasLogger || logger.approveCall("onAppDestroy", 1)) {
        app.onAppDestroy();
      }
      return;
    }
  }
}
