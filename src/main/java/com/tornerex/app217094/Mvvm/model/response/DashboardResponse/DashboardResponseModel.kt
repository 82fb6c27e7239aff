/*
 * Maps the home screen's JSON onto nested Kotlin data classes: a DashboardResponseModel section
 * holds one Style and a list of Values, and a Values may hold Image entries, each holding an
 * Algolia object. Every constructor parameter has a default, so Kotlin adds a no-argument
 * constructor. Gson builds through it, then sets each field found under its @SerializedName key,
 * so a missing key keeps its default: null for most fields, an empty string for link and date.
 * String fields such as id and enable also accept JSON numbers and booleans, which Gson turns into
 * text, so 42 arrives as "42" and true as "true".
 */
package com.tornerex.app217094.Mvvm.model.response.DashboardResponse

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.tornerex.app217094.Mvvm.model.response.BlogImages
import com.tornerex.app217094.Mvvm.model.response.Rendered

/**
 * One section of the home screen. `type` and `item_type` say what its `value` entries are:
 * products, posts, pages, banners, text or store-locator lines.
 */
data class DashboardResponseModel(

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("item_type")
    var item_type: String? = null,

    @Expose
    @SerializedName("label")
    var label: String? = null,

    @Expose
    @SerializedName("enable")
    var enable: String? = null,

    @Expose
    @SerializedName("style")
    var style: Style? = null,

    @Expose
    @SerializedName("value")
    var value: List<Values>? = null
) {

    /**
     * The section's colours.
     */
    data class Style(

        @Expose
        @SerializedName("section_bg_color")
        var section_bg_color: String? = null,

        @Expose
        @SerializedName("section_button_color")
        var section_button_color: String? = null,

        @Expose
        @SerializedName("section_button_text_color")
        var section_button_text_color: String? = null,

        @Expose
        @SerializedName("section_heading_color")
        var section_heading_color: String? = null
    )

    /**
     * One entry of a section: a product, post or page, a banner or a store-locator line.
     * `sale_price` is non-null because callers call sale_price.equals(0) on it.
     */
    data class Values(

        @Expose
        @SerializedName("id")
        var id: String? = null,

        @Expose
        @SerializedName("title")
        var title: Rendered? = null,

        @Expose
        @SerializedName("content")
        var content: Rendered? = null,

        @Expose
        @SerializedName("link")
        var link: String = "",

        @Expose
        @SerializedName("date")
        var date: String = "",

        @Expose
        @SerializedName("featured_image_src")
        var featured_image_src: String? = null,

        @Expose
        @SerializedName("blog_images")
        var blog_images: BlogImages? = null,

        @Expose
        @SerializedName("blog_categories")
        var blog_categories: List<Int>? = null,

        @Expose
        @SerializedName("name")
        var name: String? = null,

        @Expose
        @SerializedName("type")
        var type: String? = null,

        @Expose
        @SerializedName("permalink")
        var permalink: String? = null,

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
        var sale_price: String = "",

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
        @SerializedName("target_url")
        var target_url: String? = null,

        @Expose
        @SerializedName("text")
        var text: String? = null,

        @Expose
        @SerializedName("product_title")
        var product_title: String? = null,

        @Expose
        @SerializedName("storeTitle")
        var storeTitle: String? = null,

        @Expose
        @SerializedName("address")
        var address: String? = null,

        @Expose
        @SerializedName("phone")
        var phone: String? = null,

        @Expose
        @SerializedName("latitude")
        var latitude: String? = null,

        @Expose
        @SerializedName("longitude")
        var longitude: String? = null
    )

    /**
     * A product image.
     */
    data class Image(

        @Expose
        @SerializedName("src")
        var src: String? = null,

        @Expose
        @SerializedName("template")
        var template: String? = null,

        @Expose
        @SerializedName("algolia")
        var algolia: Algolia? = null
    )

    /**
     * Holds the one value found under an image's "algolia" key. Reaching it from a Values takes
     * three nullable steps (images, the Image, then algolia), and productImageAms may itself be
     * null. As a data class it takes part in Image's generated equals and hashCode, and through
     * Image in those of Values and of the section. So two sections that differ only in one
     * productImageAms compare unequal. Its field is a var, so changing it after a section has gone
     * into a hash-based collection changes that section's hash code there.
     */
    data class Algolia(

        @Expose
        @SerializedName("productImageAms")
        var productImageAms: String? = null
    )
}
