/*
 * Hook the Hilt component implements to inject ProductListScreenFragment's field dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main;

public interface ProductListScreenFragment_GeneratedInjector {
  void injectProductListScreenFragment(ProductListScreenFragment productListScreenFragment);
}
