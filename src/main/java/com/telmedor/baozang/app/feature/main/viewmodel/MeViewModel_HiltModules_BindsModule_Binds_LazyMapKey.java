/*
 * Supplies the BindsModule map key as MeViewModel's full class name, so this string must follow
 * any rename or move of that class.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MeViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  static MeViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.main.viewmodel.MeViewModel";
}
