package com.telmedor.baozang.app;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Base class of Application. The Hilt Gradle plugin would swap it in by bytecode rewriting; without
 * that plugin Application.kt names it as its superclass. Builds the singleton component on first use
 * and injects the application's fields before Application.onCreate() continues.
 */
public abstract class Hilt_Application extends android.app.Application
    implements GeneratedComponentManagerHolder {
  private boolean injected = false;

  private final ApplicationComponentManager componentManager = new ApplicationComponentManager(
      () -> DaggerApplication_HiltComponents_SingletonC.builder()
          .applicationContextModule(new ApplicationContextModule(Hilt_Application.this))
          .build());

  @Override
  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return this.componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    hiltInternalInject();
    super.onCreate();
  }

  protected void hiltInternalInject() {
    if (!injected) {
      injected = true;
      // Safe only because Application is the one subclass.
      ((Application_GeneratedInjector) generatedComponent())
          .injectApplication(UnsafeCasts.<Application>unsafeCast(this));
    }
  }
}
