/*
 * Hook the Hilt component implements to inject CustomerBlogListFragment's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.fragment;

public interface CustomerBlogListFragment_GeneratedInjector {
  void injectCustomerBlogListFragment(CustomerBlogListFragment customerBlogListFragment);
}
