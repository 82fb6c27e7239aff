package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The side menu ({@code AppSettings.menu}).
 */
public class Menu {
    /**
     * Field names are the JSON keys, and every field stays null when its key is absent.
     */
    private String menu_type;
    /**
     * Categories and blogs share Section, which holds only enable. Pages have their own class
     * because they also carry a list of page ids.
     */
    private Section custom_menu_categories;
    private Section custom_menu_blogs;
    private CustomMenuPages custom_menu_pages;
    /**
     * The field and its element type share the name custom_pro_menus. Java keeps type and field
     * names apart, so this compiles, but renaming one must leave the other alone.
     */
    private ArrayList<custom_pro_menus> custom_pro_menus;
    private List<String> default_menus;

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public Section getCustom_menu_categories() {
        return custom_menu_categories;
    }

    public void setCustom_menu_categories(Section custom_menu_categories) {
        this.custom_menu_categories = custom_menu_categories;
    }

    public Section getCustom_menu_blogs() {
        return custom_menu_blogs;
    }

    public void setCustom_menu_blogs(Section custom_menu_blogs) {
        this.custom_menu_blogs = custom_menu_blogs;
    }

    public CustomMenuPages getCustom_menu_pages() {
        return custom_menu_pages;
    }

    public void setCustom_menu_pages(CustomMenuPages custom_menu_pages) {
        this.custom_menu_pages = custom_menu_pages;
    }

    public ArrayList<custom_pro_menus> getCustom_pro_menus() {
        return custom_pro_menus;
    }

    public void setCustom_pro_menus(ArrayList<custom_pro_menus> custom_pro_menus) {
        this.custom_pro_menus = custom_pro_menus;
    }

    public List<String> getDefault_menus() {
        return default_menus;
    }

    public void setDefault_menus(List<String> default_menus) {
        this.default_menus = default_menus;
    }

    /**
     * A part of the custom menu that can be switched on.
     */
    public static class Section {
        /**
         * This is boxed and null when absent. Boolean.TRUE.equals(getEnable()) reads a missing
         * flag as off, while if (getEnable()) throws.
         */
        private Boolean enable;

        public Boolean getEnable() {
            return enable;
        }

        public void setEnable(Boolean enable) {
            this.enable = enable;
        }
    }
}
