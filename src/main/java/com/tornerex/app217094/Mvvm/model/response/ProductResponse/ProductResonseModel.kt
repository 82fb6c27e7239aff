package com.tornerex.app217094.Mvvm.model.response.ProductResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * A WooCommerce product, or one variation of a variable product (then `image` is its picture and
 * each of its `attributes` holds the chosen `option`).
 */
data class ProductResonseModel(

    @Expose
    @SerializedName("id")
    var id: String? = null,

    @Expose
    @SerializedName("name")
    var name: String? = null,

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("sku")
    var sku: String? = null,

    @Expose
    @SerializedName("price")
    var price: String? = null,

    @Expose
    @SerializedName("regular_price")
    var regular_price: String? = null,

    @Expose
    @SerializedName("sale_price")
    var sale_price: String? = null,

    @Expose
    @SerializedName("ams_price_to_display")
    var ams_price_to_display: String? = null,

    @Expose
    @SerializedName("ams_product_discount_percentage")
    var ams_product_discount_percentage: Int? = null,

    @Expose
    @SerializedName("on_sale")
    var on_sale: Boolean? = null,

    @Expose
    @SerializedName("average_rating")
    var average_rating: String? = null,

    @Expose
    @SerializedName("rating_count")
    var rating_count: Int? = null,

    @Expose
    @SerializedName("manage_stock")
    var manage_stock: Boolean? = null,

    @Expose
    @SerializedName("stock_status")
    var stock_status: String? = null,

    @Expose
    @SerializedName("stock_quantity")
    var stock_quantity: Int? = null,

    @Expose
    @SerializedName("backorders")
    var backorders: String? = null,

    @Expose
    @SerializedName("tax_status")
    var tax_status: String? = null,

    @Expose
    @SerializedName("description")
    var description: String? = null,

    @Expose
    @SerializedName("short_description")
    var short_description: String? = null,

    @Expose
    @SerializedName("related_ids")
    var related_ids: List<Int>? = null,

    @Expose
    @SerializedName("images")
    var images: List<Image>? = null,

    @Expose
    @SerializedName("image")
    var image: Image? = null,

    @Expose
    @SerializedName("attributes")
    var attributes: List<Attribute>? = null
) {

    // Maps only src. As a data class, two Image objects with the same src, or both with a null
    // src, compare equal, which matters when comparing image against the entries of images.
    data class Image(

        @Expose
        @SerializedName("src")
        var src: String? = null
    )

    /**
     * A product attribute: its `options`, and whether shoppers choose among them (`variation`).
     * On a variation, `option` is the one it stands for.
     */
    data class Attribute(

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("variation")
        var variation: Boolean? = null,

        @Expose
        @SerializedName("options")
        var options: List<String>? = null,

        @Expose
        @SerializedName("option")
        var option: String? = null
    )
}
