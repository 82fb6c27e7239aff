/*
 * Hook the Hilt component implements to inject ProductListScreen's dependencies.
 */
package com.tornerex.app217094.Mvvm.views.activity.ProductActivity;

public interface ProductListScreen_GeneratedInjector {
  void injectProductListScreen(ProductListScreen productListScreen);
}
