/*
 * Creates MyAppsPaggingViewModel instances for Dagger. The factory keeps a provider of
 * ApiServiceForPagging, and each get() asks it for a service and passes that to newInstance,
 * yielding a fresh view model every time.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyAppsPaggingViewModel_Factory implements Factory<MyAppsPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public MyAppsPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyAppsPaggingViewModel get() {
    // The provider is queried per call, so whether instances share a service depends on how
    // ApiServiceForPagging is scoped.
    return newInstance(apiServiceProvider.get());
  }

  public static MyAppsPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new MyAppsPaggingViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static entry that constructs the view model directly from a service already in hand.
   */
  public static MyAppsPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new MyAppsPaggingViewModel(apiService);
  }
}
