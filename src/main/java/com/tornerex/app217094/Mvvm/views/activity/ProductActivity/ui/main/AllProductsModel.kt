package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

/**
 * The "all products" list.
 */
class AllProductsModel {

    /**
     * A product of the list.
     */
    class AllProductsModelItem
}
