/*
 * Holds one custom side-menu entry as a plain bean. All ten fields are Strings, each getter
 * returns its field unchanged and each setter overwrites it, so nothing here parses ids or checks
 * the status.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

/**
 * One item of the custom side menu ({@code Menu.custom_pro_menus}).
 */
public class custom_pro_menus {
    private String item_type;
    private String item_name;
    /**
     * item_name and item_title are separate fields, and neither getter falls back to the other
     * when one of them is null.
     */
    private String item_title;
    private String item_icon;
    private String item_icon_type;
    /**
     * Status is text here, so compare it with equals called on the literal, which returns false
     * instead of throwing when status is null.
     */
    private String status;
    private String slug;
    private String post_type;
    /**
     * Stored as a String even though it holds an id; Long.parseLong or Integer.parseInt throws
     * NumberFormatException on null or non-numeric text, so parse it inside a check.
     */
    private String individual_selected_item_id;
    private String rest_base;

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

    public String getItem_title() {
        return item_title;
    }

    public void setItem_title(String item_title) {
        this.item_title = item_title;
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getSlug() {
        return slug;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public String getPost_type() {
        return post_type;
    }

    public void setPost_type(String post_type) {
        this.post_type = post_type;
    }

    public String getIndividual_selected_item_id() {
        return individual_selected_item_id;
    }

    public void setIndividual_selected_item_id(String individual_selected_item_id) {
        this.individual_selected_item_id = individual_selected_item_id;
    }

    public String getRest_base() {
        return rest_base;
    }

    public void setRest_base(String rest_base) {
        this.rest_base = rest_base;
    }
}
