package com.telmedor.baozang.app;

// Interface for member injection, e.g., @Inject fields with dependency injection.
public interface Application_GeneratedInjector {
  void injectApplication(Application application);
}
