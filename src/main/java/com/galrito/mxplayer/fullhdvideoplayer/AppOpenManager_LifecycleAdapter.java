package com.galrito.mxplayer.fullhdvideoplayer;

import b.q.d_2;
import b.q.e_2;
import b.q.i_2;
import b.q.m;

public class AppOpenManager_LifecycleAdapter implements d_2 {
  public final AppOpenManager appOpenManager;

  public AppOpenManager_LifecycleAdapter(AppOpenManager appOpenManager) {
    this.appOpenManager = appOpenManager;
  }

  /**
   * Only pause, resume and start reach the manager, and onAny calls and other events do nothing.
   * With a logger, each handler runs only if logger.a accepts its name.
   */
  @Override
  public void a(i_2 owner, e_2.a event, boolean onAny, m logger) {
    boolean hasLogger = logger != null;
    if (onAny) {
      return;
    }
    if (event == e_2.a.ON_PAUSE) {
      if (!hasLogger || logger.a("onPause", 1)) {
        appOpenManager.onPause();
      }
      return;
    }
    if (event == e_2.a.ON_RESUME) {
      if (!hasLogger || logger.a("onResume", 1)) {
        appOpenManager.onResume();
      }
      return;
    }
    if (event == e_2.a.ON_START) {
      if (!hasLogger || logger.a("onStart", 1)) {
        appOpenManager.onStart();
      }
      return;
    }
  }
}
