/*
 * Fills the pagginProductAdapter field of ProductListScreenFragment. injectMembers takes an
 * adapter from the provider passed in at construction, then hands it to the static
 * injectPagginProductAdapter, which assigns it.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main;

import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProductListScreenFragment_MembersInjector implements MembersInjector<ProductListScreenFragment> {
  private final Provider<PagginProductAdapter> pagginProductAdapterProvider;

  public ProductListScreenFragment_MembersInjector(
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    this.pagginProductAdapterProvider = pagginProductAdapterProvider;
  }

  public static MembersInjector<ProductListScreenFragment> create(
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    return new ProductListScreenFragment_MembersInjector(pagginProductAdapterProvider);
  }

  @Override
  public void injectMembers(ProductListScreenFragment instance) {
    // The provider is asked on every injection, so whether fragments share one adapter depends on
    // how the adapter is bound.
    injectPagginProductAdapter(instance, pagginProductAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. Calling this again
   * replaces any adapter set earlier.
   */
  public static void injectPagginProductAdapter(ProductListScreenFragment instance,
      PagginProductAdapter pagginProductAdapter) {
    instance.pagginProductAdapter = pagginProductAdapter;
  }
}
