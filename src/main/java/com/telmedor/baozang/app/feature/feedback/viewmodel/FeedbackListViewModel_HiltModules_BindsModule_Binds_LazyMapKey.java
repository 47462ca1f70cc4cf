/*
 * Holds FeedbackListViewModel's qualified class name as the string key for its BindsModule map
 * entry.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

public final class FeedbackListViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackListViewModel";

  static FeedbackListViewModel keepFieldType;
}
