/*
 * Fills the paggingPostAdapter field of CustomerBlogListPaggerFragment. injectMembers takes a
 * PagginPostAdapter from the provider passed in at construction, then passes it to the static
 * injectPaggingPostAdapter, which assigns it to the fragment.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogListPaggerFragment_MembersInjector implements MembersInjector<CustomerBlogListPaggerFragment> {
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  public CustomerBlogListPaggerFragment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
  }

  public static MembersInjector<CustomerBlogListPaggerFragment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    return new CustomerBlogListPaggerFragment_MembersInjector(paggingPostAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogListPaggerFragment instance) {
    // The provider is asked on every injection, so whether fragments share one adapter depends on
    // how the adapter is bound.
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. Calling this again
   * replaces any adapter set earlier.
   */
  public static void injectPaggingPostAdapter(CustomerBlogListPaggerFragment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }
}
