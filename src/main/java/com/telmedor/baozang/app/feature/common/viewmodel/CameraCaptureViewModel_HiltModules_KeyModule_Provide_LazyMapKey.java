/*
 * Stores the CameraCaptureViewModel class name as text, matching the lazy class key used by
 * KeyModule.provide.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class CameraCaptureViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.CameraCaptureViewModel";

  static CameraCaptureViewModel keepFieldType;
}
