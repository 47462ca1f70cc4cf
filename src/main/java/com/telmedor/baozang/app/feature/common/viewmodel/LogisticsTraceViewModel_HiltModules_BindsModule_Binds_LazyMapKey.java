/*
 * Records the fully qualified LogisticsTraceViewModel class name as a string, matching the lazy
 * class key on BindsModule.binds.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class LogisticsTraceViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.LogisticsTraceViewModel";

  static LogisticsTraceViewModel keepFieldType;
}
