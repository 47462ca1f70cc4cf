/*
 * Supplies KeyModule's flag as a Factory<Boolean>. create returns one shared instance. provide
 * forwards to KeyModule.provide, and get boxes its true result.
 */
package com.telmedor.baozang.app.feature.order.viewmodel;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class OrderCommentViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static OrderCommentViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrderCommentViewModel_HiltModules.KeyModule.provide();
  }

  // The holder idiom delays building the shared instance until create first reads it. JVM class
  // initialization makes that single construction thread-safe.
  private static final class InstanceHolder {
    static final OrderCommentViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrderCommentViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
