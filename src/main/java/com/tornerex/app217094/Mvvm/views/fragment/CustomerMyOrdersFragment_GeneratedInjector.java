/*
 * Hook the Hilt component implements to inject CustomerMyOrdersFragment's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

public interface CustomerMyOrdersFragment_GeneratedInjector {
  void injectCustomerMyOrdersFragment(CustomerMyOrdersFragment customerMyOrdersFragment);
}
