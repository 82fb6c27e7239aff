/*
 * Produces MyOrderPaggingViewModel objects for Dagger. A provider of ApiServiceForPagging is
 * stored at construction, and every get() draws a service from it and builds a new view model
 * through newInstance.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MyOrderPaggingViewModel_Factory implements Factory<MyOrderPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public MyOrderPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public MyOrderPaggingViewModel get() {
    // Asking the provider each time means the service's own scope, not this factory, decides
    // whether instances are shared.
    return newInstance(apiServiceProvider.get());
  }

  public static MyOrderPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new MyOrderPaggingViewModel_Factory(apiServiceProvider);
  }

  /**
   * Builds the view model straight from a supplied service, without needing a factory instance.
   */
  public static MyOrderPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new MyOrderPaggingViewModel(apiService);
  }
}
