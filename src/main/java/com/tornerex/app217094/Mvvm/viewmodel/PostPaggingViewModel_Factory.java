/*
 * Builds PostPaggingViewModel for Dagger. get() fetches an ApiServiceForPagging from the stored
 * provider each time and passes it to newInstance, so every call returns a new view model.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PostPaggingViewModel_Factory implements Factory<PostPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public PostPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public PostPaggingViewModel get() {
    // The provider is consulted per call, so sharing of the service follows its own scoping.
    return newInstance(apiServiceProvider.get());
  }

  public static PostPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new PostPaggingViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static, so a caller with a service can construct the view model without a factory.
   */
  public static PostPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new PostPaggingViewModel(apiService);
  }
}
