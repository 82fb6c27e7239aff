package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

/**
 * Product list and badge settings ({@code AppSettings.product_settings}); flags are 1 (on) or 0.
 */
public class ProductSettings {
    private Integer enable_web_view_interface_bool;
    private Integer enable_cart_badge;
    private String cart_badge_counter_bg_colour;
    private String cart_badge_counter_text_colour;
    private Integer enable_discount_badge;
    private String discount_badge_bg_colour;
    private String discount_badge_text_colour;
    private Integer show_discount_percentage_bool;
    private Integer show_out_of_stock_bool;
    private Integer show_product_filter_and_sorting_bool;
    private Integer show_product_search_bool;
    private Integer grid_view_icon_bool;
    private Integer list_view_icon_bool;
    private String product_view_style;

    public Integer getEnable_web_view_interface_bool() {
        return enable_web_view_interface_bool;
    }

    public void setEnable_web_view_interface_bool(Integer enable_web_view_interface_bool) {
        this.enable_web_view_interface_bool = enable_web_view_interface_bool;
    }

    public Integer getEnable_cart_badge() {
        return enable_cart_badge;
    }

    public void setEnable_cart_badge(Integer enable_cart_badge) {
        this.enable_cart_badge = enable_cart_badge;
    }

    public String getCart_badge_counter_bg_colour() {
        return cart_badge_counter_bg_colour;
    }

    public void setCart_badge_counter_bg_colour(String cart_badge_counter_bg_colour) {
        this.cart_badge_counter_bg_colour = cart_badge_counter_bg_colour;
    }

    public String getCart_badge_counter_text_colour() {
        return cart_badge_counter_text_colour;
    }

    public void setCart_badge_counter_text_colour(String cart_badge_counter_text_colour) {
        this.cart_badge_counter_text_colour = cart_badge_counter_text_colour;
    }

    public Integer getEnable_discount_badge() {
        return enable_discount_badge;
    }

    public void setEnable_discount_badge(Integer enable_discount_badge) {
        this.enable_discount_badge = enable_discount_badge;
    }

    public String getDiscount_badge_bg_colour() {
        return discount_badge_bg_colour;
    }

    public void setDiscount_badge_bg_colour(String discount_badge_bg_colour) {
        this.discount_badge_bg_colour = discount_badge_bg_colour;
    }

    public String getDiscount_badge_text_colour() {
        return discount_badge_text_colour;
    }

    public void setDiscount_badge_text_colour(String discount_badge_text_colour) {
        this.discount_badge_text_colour = discount_badge_text_colour;
    }

    public Integer getShow_discount_percentage_bool() {
        return show_discount_percentage_bool;
    }

    public void setShow_discount_percentage_bool(Integer show_discount_percentage_bool) {
        this.show_discount_percentage_bool = show_discount_percentage_bool;
    }

    public Integer getShow_out_of_stock_bool() {
        return show_out_of_stock_bool;
    }

    public void setShow_out_of_stock_bool(Integer show_out_of_stock_bool) {
        this.show_out_of_stock_bool = show_out_of_stock_bool;
    }

    public Integer getShow_product_filter_and_sorting_bool() {
        return show_product_filter_and_sorting_bool;
    }

    public void setShow_product_filter_and_sorting_bool(Integer show_product_filter_and_sorting_bool) {
        this.show_product_filter_and_sorting_bool = show_product_filter_and_sorting_bool;
    }

    public Integer getShow_product_search_bool() {
        return show_product_search_bool;
    }

    public void setShow_product_search_bool(Integer show_product_search_bool) {
        this.show_product_search_bool = show_product_search_bool;
    }

    public Integer getGrid_view_icon_bool() {
        return grid_view_icon_bool;
    }

    public void setGrid_view_icon_bool(Integer grid_view_icon_bool) {
        this.grid_view_icon_bool = grid_view_icon_bool;
    }

    public Integer getList_view_icon_bool() {
        return list_view_icon_bool;
    }

    public void setList_view_icon_bool(Integer list_view_icon_bool) {
        this.list_view_icon_bool = list_view_icon_bool;
    }

    public String getProduct_view_style() {
        return product_view_style;
    }

    public void setProduct_view_style(String product_view_style) {
        this.product_view_style = product_view_style;
    }
}
