package com.telmedor.baozang.app.feature.common.viewmodel;

/**
 * Gives QRCodeScannerViewModel's name as the string form of its lazy class key. keepFieldType
 * keeps a field typed as that class.
 */
public final class QRCodeScannerViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.QRCodeScannerViewModel";

  static QRCodeScannerViewModel keepFieldType;
}
