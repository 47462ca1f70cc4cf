/*
 * Supplies the KeyModule map key as CouponViewModel's full class name, so this string must follow
 * any rename or move of that class.
 */
package com.telmedor.baozang.app.feature.market.viewmodel;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CouponViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  static CouponViewModel keepFieldType;

  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.market.viewmodel.CouponViewModel";
}
