/*
 * Supplies the key-set flag for QRCodeScannerViewModel. get() and provide() return the value of
 * QRCodeScannerViewModel_HiltModules.KeyModule.provide(), and create() returns a single stateless
 * instance held by a nested holder class.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import dagger.internal.Factory;

public final class QRCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static QRCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return QRCodeScannerViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * INSTANCE is built when InstanceHolder is first touched, which makes the singleton lazy and
   * thread-safe through class initialisation.
   */
  private static final class InstanceHolder {
    static final QRCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new QRCodeScannerViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
