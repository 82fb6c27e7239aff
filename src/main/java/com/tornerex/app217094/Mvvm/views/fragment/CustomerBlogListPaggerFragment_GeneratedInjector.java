/*
 * Hook the Hilt component implements to inject CustomerBlogListPaggerFragment's field
 * dependencies.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

public interface CustomerBlogListPaggerFragment_GeneratedInjector {
  void injectCustomerBlogListPaggerFragment(
      CustomerBlogListPaggerFragment customerBlogListPaggerFragment);
}
