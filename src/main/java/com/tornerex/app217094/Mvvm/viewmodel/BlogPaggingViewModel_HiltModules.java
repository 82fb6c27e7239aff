/*
 * Registers BlogPaggingViewModel for Hilt's view model lookup. BindsModule adds the view model to
 * a String-keyed ViewModel map, and KeyModule adds a String to a set. Both use the view model's
 * fully qualified class name.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.IntoSet;
import dagger.multibindings.StringKey;

public final class BlogPaggingViewModel_HiltModules {
  private BlogPaggingViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    /**
     * Abstract binding, so Dagger's own constructor injection for BlogPaggingViewModel fills the
     * map entry.
     */
    @Binds
    @IntoMap
    @StringKey("com.tornerex.app217094.Mvvm.viewmodel.BlogPaggingViewModel")
    public abstract ViewModel binds(BlogPaggingViewModel vm);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoSet
    public static String provide() {
      return "com.tornerex.app217094.Mvvm.viewmodel.BlogPaggingViewModel";
    }
  }
}
