/*
 * Fills the paggingPostAdapter field of CustomerBlogListFragment. injectMembers takes a
 * PagginPostAdapter from the provider passed in at construction, then hands it to the static
 * injectPaggingPostAdapter, which assigns it.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerBlogListFragment_MembersInjector implements MembersInjector<CustomerBlogListFragment> {
  private final Provider<PagginPostAdapter> paggingPostAdapterProvider;

  public CustomerBlogListFragment_MembersInjector(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    this.paggingPostAdapterProvider = paggingPostAdapterProvider;
  }

  public static MembersInjector<CustomerBlogListFragment> create(
      Provider<PagginPostAdapter> paggingPostAdapterProvider) {
    return new CustomerBlogListFragment_MembersInjector(paggingPostAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerBlogListFragment instance) {
    // The provider is asked on every injection, so sharing of the adapter depends on its binding
    // scope.
    injectPaggingPostAdapter(instance, paggingPostAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. Calling this again
   * replaces any adapter set earlier.
   */
  public static void injectPaggingPostAdapter(CustomerBlogListFragment instance,
      PagginPostAdapter paggingPostAdapter) {
    instance.paggingPostAdapter = paggingPostAdapter;
  }
}
