/*
 * Registers QRCodeScannerViewModel with Hilt's ViewModel maps through two Dagger modules.
 * KeyModule contributes a true entry to the key set under the ViewModel's lazy class key.
 * BindsModule maps that same key to the injected ViewModel, so a lookup by class finds both the
 * key-set entry and the instance binding.
 */
package com.telmedor.baozang.app.feature.common.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class QRCodeScannerViewModel_HiltModules {
  private QRCodeScannerViewModel_HiltModules() {
  }

  @Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @LazyClassKey(QRCodeScannerViewModel.class)
    @Provides
    @HiltViewModelMap.KeySet
    @IntoMap
    public static boolean provide() {
      return true;
    }
  }

  @Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @HiltViewModelMap
    @IntoMap
    @LazyClassKey(QRCodeScannerViewModel.class)
    public abstract ViewModel binds(QRCodeScannerViewModel vm);
  }
}
