/*
 * Hook the Hilt component implements to inject CustomerPostTypeFregment's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

public interface CustomerPostTypeFregment_GeneratedInjector {
  void injectCustomerPostTypeFregment(CustomerPostTypeFregment customerPostTypeFregment);
}
