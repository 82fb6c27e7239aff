/*
 * Declares two Dagger modules that register ProductPaggingViewModel with Hilt. BindsModule puts
 * the view model into a map keyed by its fully qualified class name. KeyModule adds that same name
 * to a set of keys.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class ProductPaggingViewModel_HiltModules {
  private ProductPaggingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * This StringKey and the string from KeyModule.provide must stay identical, so the map entry
     * and the set entry name the same view model.
     */
    @Binds
    @IntoMap
    @StringKey("com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel")
    public abstract ViewModel binds(ProductPaggingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tornerex.app217094.Mvvm.viewmodel.ProductPaggingViewModel";
    }
  }
}
