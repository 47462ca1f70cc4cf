/*
 * Holds UserAgreementViewModel's qualified name as a string key, with a typed keepFieldType field.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

public final class UserAgreementViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.common.viewmodel.UserAgreementViewModel";

  static UserAgreementViewModel keepFieldType;
}
