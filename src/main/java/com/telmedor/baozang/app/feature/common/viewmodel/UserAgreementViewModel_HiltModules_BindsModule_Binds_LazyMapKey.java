package com.telmedor.baozang.app.feature.common.viewmodel;

/**
 * Names UserAgreementViewModel as a lazy class key string, and keeps a field typed as that class.
 */
public final class UserAgreementViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.UserAgreementViewModel";

  static UserAgreementViewModel keepFieldType;
}
