/*
 * Hook the Hilt component implements to inject CustomerBlogListActivity's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.BlogList;

public interface CustomerBlogListActivity_GeneratedInjector {
  void injectCustomerBlogListActivity(CustomerBlogListActivity customerBlogListActivity);
}
