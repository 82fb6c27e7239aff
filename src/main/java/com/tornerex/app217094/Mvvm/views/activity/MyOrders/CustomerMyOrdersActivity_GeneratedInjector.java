/*
 * Hook the Hilt component implements to inject CustomerMyOrdersActivity's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.MyOrders;

public interface CustomerMyOrdersActivity_GeneratedInjector {
  void injectCustomerMyOrdersActivity(CustomerMyOrdersActivity customerMyOrdersActivity);
}
