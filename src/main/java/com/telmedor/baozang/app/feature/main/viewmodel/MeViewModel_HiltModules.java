/*
 * Registers MeViewModel with Hilt's view-model maps: KeyModule adds its class to the Boolean key
 * set, and BindsModule maps the same class key to MeViewModel as a ViewModel. Both use the same
 * LazyClassKey, so the two maps stay aligned.
 */
package com.telmedor.baozang.app.feature.main.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

/**
 * 注册{@link MeViewModel}的Hilt模块
 */
public final class MeViewModel_HiltModules {
  private MeViewModel_HiltModules() {
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    /**
     * 提供{@link MeViewModel}到{@link Boolean}的多重绑定.
     */
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    public static boolean provide() {
      // Only the key's presence matters here; the value is fixed at true.
      return true;
    }
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * 绑定{@link MeViewModel}到{@link ViewModel}的多重绑定.
     */
    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(MeViewModel.class)
    public abstract ViewModel binds(MeViewModel vm);
  }
}
