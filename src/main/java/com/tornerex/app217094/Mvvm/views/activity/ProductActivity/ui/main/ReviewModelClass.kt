package com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main

/**
 * A review of a product, as the reviews list sends it.
 */
class ReviewModelClass
