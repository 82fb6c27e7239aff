/*
 * Supplies, as a Dagger factory, the view model key string returned by
 * ProductPaggingViewModel_HiltModules.KeyModule.provide, throwing if that value is null. Because
 * the factory holds no state, one shared instance serves every caller.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(ProductPaggingViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * The holder class is first loaded when create() reads INSTANCE, so the JVM builds the singleton
   * lazily and only once.
   */
  private static final class InstanceHolder {
    private static final ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProductPaggingViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
