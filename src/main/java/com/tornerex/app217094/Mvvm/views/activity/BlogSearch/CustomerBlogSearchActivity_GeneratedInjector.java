/*
 * Hook the Hilt component implements to inject CustomerBlogSearchActivity's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogSearch;

public interface CustomerBlogSearchActivity_GeneratedInjector {
  void injectCustomerBlogSearchActivity(CustomerBlogSearchActivity customerBlogSearchActivity);
}
