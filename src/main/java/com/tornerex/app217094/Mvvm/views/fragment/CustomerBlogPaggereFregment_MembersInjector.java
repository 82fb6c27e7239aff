/*
 * Fills two adapter fields of CustomerBlogPaggereFregment, one for posts and one for products.
 * Each field has its own provider, passed in at construction. injectMembers asks each provider for
 * an adapter and passes it to the matching static setter, which assigns it.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter;
import com.tornerex.app217094.Mvvm.adapter.ProductPaggingAdapter.PagginProductAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogPaggereFregment_MembersInjector implements MembersInjector<CustomerBlogPaggereFregment> {
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  private final Provider<PagginProductAdapter> pagginProductAdapterProvider;

  /**
   * The two providers are kept separately, so the post and product adapters can come from
   * different bindings.
   */
  public CustomerBlogPaggereFregment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
    this.pagginProductAdapterProvider = pagginProductAdapterProvider;
  }

  public static MembersInjector<CustomerBlogPaggereFregment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider,
      Provider<PagginProductAdapter> pagginProductAdapterProvider) {
    return new CustomerBlogPaggereFregment_MembersInjector(paggingPostAdapterProvider, pagginProductAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogPaggereFregment instance) {
    // The post adapter is set before the product adapter. Both providers are asked on every
    // injection.
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
    injectPagginProductAdapter(instance, pagginProductAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. Calling this again
   * replaces the earlier post adapter.
   */
  public static void injectPaggingPostAdapter(CustomerBlogPaggereFregment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }

  /**
   * Sets only the product adapter and leaves the post adapter as it was, so each setter can be
   * called on its own.
   */
  public static void injectPagginProductAdapter(CustomerBlogPaggereFregment instance,
      PagginProductAdapter pagginProductAdapter) {
    instance.pagginProductAdapter = pagginProductAdapter;
  }
}
