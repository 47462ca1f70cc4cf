package com.telmedor.baozang.app;

// Interface for member injection, e.g., @Inject fields with dependency injection.
public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
