/*
 * Hook the Hilt component implements to inject CustomerBlogPaggereFregment's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

public interface CustomerBlogPaggereFregment_GeneratedInjector {
  void injectCustomerBlogPaggereFregment(CustomerBlogPaggereFregment customerBlogPaggereFregment);
}
