/*
 * Holds QRCodeScannerViewModel's class name as a string key, plus a field typed as that class.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class QRCodeScannerViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.QRCodeScannerViewModel";

  static QRCodeScannerViewModel keepFieldType;
}
