/*
 * Supplies LoggingInterceptor objects for Dagger: get builds one through newInstance, then runs
 * LoggingInterceptor_MembersInjector.injectInit, which calls its init method.
 */
package com.telmedor.baozang.app.core.network.interceptor;

import dagger.internal.Factory;

public final class LoggingInterceptor_Factory implements Factory<LoggingInterceptor> {
  @Override
  public LoggingInterceptor get() {
    LoggingInterceptor instance = newInstance();
    // newInstance alone never calls init, so without this step get would return an interceptor
    // that was never initialised.
    LoggingInterceptor_MembersInjector.injectInit(instance);
    return instance;
  }

  public static LoggingInterceptor_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoggingInterceptor newInstance() {
    return new LoggingInterceptor();
  }

  private static final class InstanceHolder {
    static final LoggingInterceptor_Factory INSTANCE = new LoggingInterceptor_Factory();
  }
}
