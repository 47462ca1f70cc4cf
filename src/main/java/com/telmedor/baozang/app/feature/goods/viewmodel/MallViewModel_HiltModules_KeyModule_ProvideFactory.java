/*
 * Serves KeyModule's true marker as a Boolean Factory by delegating to KeyModule.provide. create
 * hands back one shared instance from a nested holder class, initialized by the JVM on first
 * access.
 */
package com.telmedor.baozang.app.feature.goods.viewmodel;

import dagger.internal.Factory;

public final class MallViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static MallViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return MallViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    static final MallViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new MallViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
