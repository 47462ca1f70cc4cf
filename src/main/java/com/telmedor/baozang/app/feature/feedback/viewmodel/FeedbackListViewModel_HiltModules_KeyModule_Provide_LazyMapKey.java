/*
 * Holds FeedbackListViewModel's qualified class name as the string key for its KeyModule key-set
 * entry.
 */
package com.telmedor.baozang.app.feature.feedback.viewmodel;

public final class FeedbackListViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.telmedor.baozang.app.feature.feedback.viewmodel.FeedbackListViewModel";

  static FeedbackListViewModel keepFieldType;
}
