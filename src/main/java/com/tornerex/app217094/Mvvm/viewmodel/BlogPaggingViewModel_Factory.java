/*
 * Builds BlogPaggingViewModel for Dagger. get() pulls an ApiServiceForPagging from the held
 * provider on every call and hands it to newInstance, so each call constructs a new view model.
 */
package com.tornerex.app217094.Mvvm.viewmodel;

import com.tornerex.app217094.Mvvm.Data.Network.ApiServiceForPagging;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BlogPaggingViewModel_Factory implements Factory<BlogPaggingViewModel> {
  private final Provider<ApiServiceForPagging> apiServiceProvider;

  public BlogPaggingViewModel_Factory(Provider<ApiServiceForPagging> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public BlogPaggingViewModel get() {
    // The provider is asked again on each call, so the service's scoping decides whether view
    // models share one instance.
    return newInstance(apiServiceProvider.get());
  }

  public static BlogPaggingViewModel_Factory create(
      Provider<ApiServiceForPagging> apiServiceProvider) {
    return new BlogPaggingViewModel_Factory(apiServiceProvider);
  }

  /**
   * Static, so code that already holds a service can build the view model without a factory.
   */
  public static BlogPaggingViewModel newInstance(ApiServiceForPagging apiService) {
    return new BlogPaggingViewModel(apiService);
  }
}
