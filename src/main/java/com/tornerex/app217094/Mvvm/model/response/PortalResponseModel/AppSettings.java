/*
 * Holds the app settings block as plain Java beans: the outer class keeps one reference per
 * section, and each section is a static nested class with private fields and matching getter and
 * setter pairs. No field carries @SerializedName, so each field name is the JSON key it is filled
 * from, and renaming a field stops it being read. Nothing here sets defaults or validates. A
 * section or key the store leaves out stays null, so a reader checks each level before going down
 * to the next.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

import java.util.List;

/**
 * The app settings of the store ({@code Theme.app_settings}).
 */
public class AppSettings {
    /**
     * The first eleven fields are section objects and theme_variation is the one plain value. A
     * section stays null when its key is absent, while a present but empty JSON object gives an
     * instance whose fields are all null.
     */
    private ProductSettings product_settings;
    private Menu menu;
    private AppBottomMenu app_bottom_menu;
    private AndroidPermissions android_permissions;
    private GeneralSettings general_settings;
    private PostSettings post_settings;
    private CmsSettings cms_settings;
    private AppBusinessDetails app_business_details;
    private AppSocialLinks app_social_links;
    private AmsMenuSettingsObj ams_menu_settings_obj;
    private Setting setting;
    /**
     * Kept as the raw text the store sends; nothing here maps it onto a fixed set of variations,
     * so an unknown value passes through unchanged.
     */
    private String theme_variation;

    /**
     * Every getter in this class and its nested classes returns the stored reference, not a copy.
     * Changing a returned section, or a list such as the bottom menu items, therefore changes this
     * instance too.
     */
    public ProductSettings getProduct_settings() {
        return product_settings;
    }

    /**
     * Setters store the argument as given, with no null or format check; setting null drops the
     * section, and later getter calls return null.
     */
    public void setProduct_settings(ProductSettings product_settings) {
        this.product_settings = product_settings;
    }

    public Menu getMenu() {
        return menu;
    }

    public void setMenu(Menu menu) {
        this.menu = menu;
    }

    public AppBottomMenu getApp_bottom_menu() {
        return app_bottom_menu;
    }

    public void setApp_bottom_menu(AppBottomMenu app_bottom_menu) {
        this.app_bottom_menu = app_bottom_menu;
    }

    public AndroidPermissions getAndroid_permissions() {
        return android_permissions;
    }

    public void setAndroid_permissions(AndroidPermissions android_permissions) {
        this.android_permissions = android_permissions;
    }

    public GeneralSettings getGeneral_settings() {
        return general_settings;
    }

    public void setGeneral_settings(GeneralSettings general_settings) {
        this.general_settings = general_settings;
    }

    public PostSettings getPost_settings() {
        return post_settings;
    }

    public void setPost_settings(PostSettings post_settings) {
        this.post_settings = post_settings;
    }

    public CmsSettings getCms_settings() {
        return cms_settings;
    }

    public void setCms_settings(CmsSettings cms_settings) {
        this.cms_settings = cms_settings;
    }

    public AppBusinessDetails getApp_business_details() {
        return app_business_details;
    }

    public void setApp_business_details(AppBusinessDetails app_business_details) {
        this.app_business_details = app_business_details;
    }

    public AppSocialLinks getApp_social_links() {
        return app_social_links;
    }

    public void setApp_social_links(AppSocialLinks app_social_links) {
        this.app_social_links = app_social_links;
    }

    public AmsMenuSettingsObj getAms_menu_settings_obj() {
        return ams_menu_settings_obj;
    }

    public void setAms_menu_settings_obj(AmsMenuSettingsObj ams_menu_settings_obj) {
        this.ams_menu_settings_obj = ams_menu_settings_obj;
    }

    public Setting getSetting() {
        return setting;
    }

    public void setSetting(Setting setting) {
        this.setting = setting;
    }

    public String getTheme_variation() {
        return theme_variation;
    }

    public void setTheme_variation(String theme_variation) {
        this.theme_variation = theme_variation;
    }

    /**
     * The bottom navigation: its items and colours.
     */
    public static class AppBottomMenu {
        /**
         * The field and its element type share the name bottom_menu_items, and both resolve
         * because Java keeps type names and variable names apart. Gson fills a List-typed field
         * with an ArrayList in JSON array order, so the items keep the order the store sent.
         */
        private List<bottom_menu_items> bottom_menu_items;
        private BottomMenuStyle bottom_menu_style;

        public List<bottom_menu_items> getBottom_menu_items() {
            return bottom_menu_items;
        }

        public void setBottom_menu_items(List<bottom_menu_items> bottom_menu_items) {
            this.bottom_menu_items = bottom_menu_items;
        }

        public BottomMenuStyle getBottom_menu_style() {
            return bottom_menu_style;
        }

        public void setBottom_menu_style(BottomMenuStyle bottom_menu_style) {
            this.bottom_menu_style = bottom_menu_style;
        }

        /**
         * Four colour strings kept as text. Nothing parses them here, so an empty or malformed
         * value reaches whatever reads it, and each one is null on its own when its key is
         * missing.
         */
        public static class BottomMenuStyle {
            private String bottom_menu_bg_colour;
            private String bottom_menu_border_colour;
            private String bottom_menu_icon_and_text_colour;
            private String bottom_menu_selected_item_colour;

            public String getBottom_menu_bg_colour() {
                return bottom_menu_bg_colour;
            }

            public void setBottom_menu_bg_colour(String bottom_menu_bg_colour) {
                this.bottom_menu_bg_colour = bottom_menu_bg_colour;
            }

            public String getBottom_menu_border_colour() {
                return bottom_menu_border_colour;
            }

            public void setBottom_menu_border_colour(String bottom_menu_border_colour) {
                this.bottom_menu_border_colour = bottom_menu_border_colour;
            }

            public String getBottom_menu_icon_and_text_colour() {
                return bottom_menu_icon_and_text_colour;
            }

            public void setBottom_menu_icon_and_text_colour(String bottom_menu_icon_and_text_colour) {
                this.bottom_menu_icon_and_text_colour = bottom_menu_icon_and_text_colour;
            }

            public String getBottom_menu_selected_item_colour() {
                return bottom_menu_selected_item_colour;
            }

            public void setBottom_menu_selected_item_colour(String bottom_menu_selected_item_colour) {
                this.bottom_menu_selected_item_colour = bottom_menu_selected_item_colour;
            }
        }
    }

    /**
     * Which permissions the web views may ask for (1 = yes).
     */
    public static class AndroidPermissions {
        /** Public: Kotlin callers read it as {@code .is_enable_camera_permission} and call {@code is_enable_camera_permission()}. */
        public Integer is_enable_camera_permission;
        /** Public: Kotlin callers read it as {@code .is_enable_location_permission} and call {@code is_enable_location_permission()}. */
        public Integer is_enable_location_permission;
        /** Public: Kotlin callers read it as {@code .is_enable_microphone_permission} and call {@code is_enable_microphone_permission()}. */
        public Integer is_enable_microphone_permission;
        /** Public: Kotlin callers read it as {@code .is_enable_contacts_permission} and call {@code is_enable_contacts_permission()}. */
        public Integer is_enable_contacts_permission;

        /**
         * getIs_enable_camera_permission() and is_enable_camera_permission() further down both
         * read the same public field. A value written through the setter or straight into the
         * field therefore shows through all three ways of reading it.
         */
        public Integer getIs_enable_camera_permission() {
            return is_enable_camera_permission;
        }

        public void setIs_enable_camera_permission(Integer is_enable_camera_permission) {
            this.is_enable_camera_permission = is_enable_camera_permission;
        }

        public Integer getIs_enable_location_permission() {
            return is_enable_location_permission;
        }

        public void setIs_enable_location_permission(Integer is_enable_location_permission) {
            this.is_enable_location_permission = is_enable_location_permission;
        }

        public Integer getIs_enable_microphone_permission() {
            return is_enable_microphone_permission;
        }

        public void setIs_enable_microphone_permission(Integer is_enable_microphone_permission) {
            this.is_enable_microphone_permission = is_enable_microphone_permission;
        }

        public Integer getIs_enable_contacts_permission() {
            return is_enable_contacts_permission;
        }

        public void setIs_enable_contacts_permission(Integer is_enable_contacts_permission) {
            this.is_enable_contacts_permission = is_enable_contacts_permission;
        }

        /**
         * Java lets a method share its name with a field, so is_enable_camera_permission() sits
         * beside the field of that name. It returns exactly what getIs_enable_camera_permission()
         * returns, null included.
         */
        public Integer is_enable_camera_permission() {
            return is_enable_camera_permission;
        }

        public Integer is_enable_location_permission() {
            return is_enable_location_permission;
        }

        public Integer is_enable_microphone_permission() {
            return is_enable_microphone_permission;
        }

        public Integer is_enable_contacts_permission() {
            return is_enable_contacts_permission;
        }
    }

    /**
     * Flags here are boxed Integer, so a missing key leaves null, not 0. In Java, unboxing null
     * (for example in x == 1 with x an Integer) throws NullPointerException, so a numeric test
     * needs a null check first.
     */
    public static class GeneralSettings {
        /**
         * The login flags are independent Integers; no rule here stops disable_login_signup_module
         * and is_login_first_screen from both being 1.
         */
        private Integer disable_login_signup_module;
        private Integer is_login_first_screen;
        private Integer guest_browsing_allowed_bool;
        private Integer app_share_allowed_bool;
        /**
         * Stored apart from app_share_allowed_bool; nothing here requires the URL when sharing is
         * allowed or clears it when sharing is not.
         */
        private String app_share_url;
        private Integer social_login_fb_allowed_bool;
        private Integer social_login_google_allowed_bool;
        private Integer user_registration_allowed_bool;
        /**
         * The terms page address as plain text, not checked as a URL here.
         */
        private String website_terms_conditions_page_url;

        public Integer getDisable_login_signup_module() {
            return disable_login_signup_module;
        }

        public void setDisable_login_signup_module(Integer disable_login_signup_module) {
            this.disable_login_signup_module = disable_login_signup_module;
        }

        public Integer getIs_login_first_screen() {
            return is_login_first_screen;
        }

        public void setIs_login_first_screen(Integer is_login_first_screen) {
            this.is_login_first_screen = is_login_first_screen;
        }

        public Integer getGuest_browsing_allowed_bool() {
            return guest_browsing_allowed_bool;
        }

        public void setGuest_browsing_allowed_bool(Integer guest_browsing_allowed_bool) {
            this.guest_browsing_allowed_bool = guest_browsing_allowed_bool;
        }

        public Integer getApp_share_allowed_bool() {
            return app_share_allowed_bool;
        }

        public void setApp_share_allowed_bool(Integer app_share_allowed_bool) {
            this.app_share_allowed_bool = app_share_allowed_bool;
        }

        public String getApp_share_url() {
            return app_share_url;
        }

        public void setApp_share_url(String app_share_url) {
            this.app_share_url = app_share_url;
        }

        public Integer getSocial_login_fb_allowed_bool() {
            return social_login_fb_allowed_bool;
        }

        public void setSocial_login_fb_allowed_bool(Integer social_login_fb_allowed_bool) {
            this.social_login_fb_allowed_bool = social_login_fb_allowed_bool;
        }

        public Integer getSocial_login_google_allowed_bool() {
            return social_login_google_allowed_bool;
        }

        public void setSocial_login_google_allowed_bool(Integer social_login_google_allowed_bool) {
            this.social_login_google_allowed_bool = social_login_google_allowed_bool;
        }

        public Integer getUser_registration_allowed_bool() {
            return user_registration_allowed_bool;
        }

        public void setUser_registration_allowed_bool(Integer user_registration_allowed_bool) {
            this.user_registration_allowed_bool = user_registration_allowed_bool;
        }

        public String getWebsite_terms_conditions_page_url() {
            return website_terms_conditions_page_url;
        }

        public void setWebsite_terms_conditions_page_url(String website_terms_conditions_page_url) {
            this.website_terms_conditions_page_url = website_terms_conditions_page_url;
        }
    }

    /**
     * Two Integer flags and one text style; posts_view_style is free text with no set of allowed
     * values kept here.
     */
    public static class PostSettings {
        private Integer enable_post_search;
        private Integer enable_web_view_interface_bool;
        private String posts_view_style;

        public Integer getEnable_post_search() {
            return enable_post_search;
        }

        public void setEnable_post_search(Integer enable_post_search) {
            this.enable_post_search = enable_post_search;
        }

        public Integer getEnable_web_view_interface_bool() {
            return enable_web_view_interface_bool;
        }

        public void setEnable_web_view_interface_bool(Integer enable_web_view_interface_bool) {
            this.enable_web_view_interface_bool = enable_web_view_interface_bool;
        }

        public String getPosts_view_style() {
            return posts_view_style;
        }

        public void setPosts_view_style(String posts_view_style) {
            this.posts_view_style = posts_view_style;
        }
    }

    /**
     * Unlike the product and post settings, this flag is text ({@code "1"}).
     */
    public static class CmsSettings {
        /**
         * Because the field is typed String, Gson also accepts a JSON number here and turns it
         * into text, so 1 and "1" both arrive as "1". Comparing the result with the number 1
         * through equals still gives false.
         */
        private String enable_web_view_interface_bool;

        public String getEnable_web_view_interface_bool() {
            return enable_web_view_interface_bool;
        }

        public void setEnable_web_view_interface_bool(String enable_web_view_interface_bool) {
            this.enable_web_view_interface_bool = enable_web_view_interface_bool;
        }
    }

    /**
     * Contact details as plain text; neither the email nor the phone number is checked for format
     * here.
     */
    public static class AppBusinessDetails {
        private String business_contact_email;
        private String business_contact_phone;

        public String getBusiness_contact_email() {
            return business_contact_email;
        }

        public void setBusiness_contact_email(String business_contact_email) {
            this.business_contact_email = business_contact_email;
        }

        public String getBusiness_contact_phone() {
            return business_contact_phone;
        }

        public void setBusiness_contact_phone(String business_contact_phone) {
            this.business_contact_phone = business_contact_phone;
        }
    }

    /**
     * Each link is text or null. The field pintrest is spelled like the JSON key it reads, so
     * respelling the field would leave it unfilled.
     */
    public static class AppSocialLinks {
        private String facebook;
        private String twitter;
        private String instagram;
        private String pintrest;
        private String youtube;
        private String linkedin;

        public String getFacebook() {
            return facebook;
        }

        public void setFacebook(String facebook) {
            this.facebook = facebook;
        }

        public String getTwitter() {
            return twitter;
        }

        public void setTwitter(String twitter) {
            this.twitter = twitter;
        }

        public String getInstagram() {
            return instagram;
        }

        public void setInstagram(String instagram) {
            this.instagram = instagram;
        }

        public String getPintrest() {
            return pintrest;
        }

        public void setPintrest(String pintrest) {
            this.pintrest = pintrest;
        }

        public String getYoutube() {
            return youtube;
        }

        public void setYoutube(String youtube) {
            this.youtube = youtube;
        }

        public String getLinkedin() {
            return linkedin;
        }

        public void setLinkedin(String linkedin) {
            this.linkedin = linkedin;
        }
    }

    /**
     * One page id kept as text, so a JSON number 42 arrives as "42". Gson matches the key by its
     * exact, case-sensitive name, so the mixed case of zooWrld_store_locator_page_id has to stay
     * as written.
     */
    public static class AmsMenuSettingsObj {
        private String zooWrld_store_locator_page_id;

        public String getZooWrld_store_locator_page_id() {
            return zooWrld_store_locator_page_id;
        }

        public void setZooWrld_store_locator_page_id(String zooWrld_store_locator_page_id) {
            this.zooWrld_store_locator_page_id = zooWrld_store_locator_page_id;
        }
    }

    /**
     * Holds only the tax label text, kept as the store sends it, with no locale handling here.
     */
    public static class Setting {
        private String price_included_or_excluded_tax_label;

        public String getPrice_included_or_excluded_tax_label() {
            return price_included_or_excluded_tax_label;
        }

        public void setPrice_included_or_excluded_tax_label(String price_included_or_excluded_tax_label) {
            this.price_included_or_excluded_tax_label = price_included_or_excluded_tax_label;
        }
    }
}
