/*
 * Sets the navigator field of a MainActivity. create wraps an AppNavigator provider, and each
 * injectMembers call takes a value from that provider and passes it to the static injectNavigator,
 * which assigns the field directly.
 */
package com.telmedor.baozang.app;

import com.telmedor.baozang.app.navigation.AppNavigator;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<AppNavigator> navigatorProvider;

  private MainActivity_MembersInjector(Provider<AppNavigator> navigatorProvider) {
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    injectNavigator(instance, navigatorProvider.get());
  }

  public static MembersInjector<MainActivity> create(Provider<AppNavigator> navigatorProvider) {
    return new MainActivity_MembersInjector(navigatorProvider);
  }

  // Because this setter is static, any AppNavigator can be assigned without building an injector.
  public static void injectNavigator(MainActivity instance, AppNavigator navigator) {
    instance.navigator = navigator;
  }
}
