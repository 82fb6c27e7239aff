/*
 * Fills the myOrderListPageAdapter field of CustomerMyOrdersFragment. injectMembers takes a
 * MyOrderListPageAdapter from the provider passed in at construction, then passes it to the static
 * injectMyOrderListPageAdapter, which assigns it.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

import com.tornerex.app217094.Mvvm.adapter.MyOrders.MyOrderListPageAdapter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CustomerMyOrdersFragment_MembersInjector implements MembersInjector<CustomerMyOrdersFragment> {
  private final Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider;

  public CustomerMyOrdersFragment_MembersInjector(
      Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider) {
    this.myOrderListPageAdapterProvider = myOrderListPageAdapterProvider;
  }

  public static MembersInjector<CustomerMyOrdersFragment> create(
      Provider<MyOrderListPageAdapter> myOrderListPageAdapterProvider) {
    return new CustomerMyOrdersFragment_MembersInjector(myOrderListPageAdapterProvider);
  }

  @Override
  public void injectMembers(CustomerMyOrdersFragment instance) {
    // The provider is asked on every injection, so whether fragments share one adapter depends on
    // how the adapter is bound.
    injectMyOrderListPageAdapter(instance, myOrderListPageAdapterProvider.get());
  }

  /**
   * Assigns the field directly, so it must stay visible to this package. Calling this again
   * replaces any adapter set earlier.
   */
  public static void injectMyOrderListPageAdapter(CustomerMyOrdersFragment instance,
      MyOrderListPageAdapter myOrderListPageAdapter) {
    instance.myOrderListPageAdapter = myOrderListPageAdapter;
  }
}
