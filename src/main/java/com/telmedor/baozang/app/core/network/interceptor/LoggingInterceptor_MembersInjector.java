/*
 * Performs member injection on a LoggingInterceptor, which here is only a call to its init method;
 * injectMembers and the static injectInit both end in that single call.
 */
package com.telmedor.baozang.app.core.network.interceptor;

import dagger.MembersInjector;

public final class LoggingInterceptor_MembersInjector implements MembersInjector<LoggingInterceptor> {
  private LoggingInterceptor_MembersInjector() {
  }

  @Override
  public void injectMembers(LoggingInterceptor instance) {
    injectInit(instance);
  }

  public static MembersInjector<LoggingInterceptor> create() {
    return new LoggingInterceptor_MembersInjector();
  }

  public static void injectInit(LoggingInterceptor instance) {
    instance.init();
  }
}
