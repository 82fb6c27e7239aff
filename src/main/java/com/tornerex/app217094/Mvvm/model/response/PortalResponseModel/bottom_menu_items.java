/*
 * Holds one bottom-navigation entry as a mutable bean whose getters and setters only store and
 * return their own fields, with no validation or defaults.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

/**
 * One item of the bottom navigation ({@code AppSettings.app_bottom_menu.bottom_menu_items}).
 */
public class bottom_menu_items {
    private String item_type;
    private String item_name;
    private String slug;
    /**
     * Unlike custom_pro_menus, where status is a String, here it is a boxed Integer that stays
     * null when absent; from Java, status == 1 on a null status throws NullPointerException, so
     * check for null first.
     */
    private Integer status;
    private String item_icon;
    private String item_icon_type;

    public String getItem_type() {
        return item_type;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public String getItem_name() {
        return item_name;
    }

    public void setItem_name(String item_name) {
        this.item_name = item_name;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public Integer getStatus() {
        return status;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public String getItem_icon() {
        return item_icon;
    }

    public void setItem_icon(String item_icon) {
        this.item_icon = item_icon;
    }

    public String getItem_icon_type() {
        return item_icon_type;
    }

    public void setItem_icon_type(String item_icon_type) {
        this.item_icon_type = item_icon_type;
    }
}
