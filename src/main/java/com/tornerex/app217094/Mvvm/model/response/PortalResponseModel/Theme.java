/*
 * Carries the store's theme configuration as a tree of plain mutable beans. Theme holds six
 * sections: three of them, AppMonetization, DashboardScreen and LoginsignupScreen, are nested
 * below, while AppSettings, BaseStyle and SubscriptionAddOns are other classes of this package. No
 * method computes, validates or copies anything: each getter hands back the stored reference and
 * each setter replaces it, so every holder of the same Theme sees one shared tree. All fields
 * start null, so a reader has to null-check each level before stepping down to the next, for
 * example from Theme to AppMonetization to Android to a list of Ad.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

import java.util.List;

/**
 * The store's look and app settings ({@code DataStore.theme}).
 */
public class Theme {
    /**
     * No field in this file carries a serialization annotation, so a reflective mapper such as
     * Gson binds each field by its exact snake_case name; renaming a field, even just to
     * camelCase, changes the JSON key it is filled from.
     */
    private AppSettings app_settings;
    private BaseStyle base_style;
    private SubscriptionAddOns subscription_add_ons;
    private AppMonetization app_monetization;
    private DashboardScreen dashboard_screen;
    private LoginsignupScreen loginsignup_screen;

    /**
     * From Kotlin, this getter and setApp_settings read as one property, app_settings, because
     * Kotlin drops the get prefix and lowercases the next letter; the same holds for every
     * getX/setX pair in this file.
     */
    public AppSettings getApp_settings() {
        return app_settings;
    }

    /**
     * Replaces the whole section; passing null clears it, and nothing merges the old and new
     * values.
     */
    public void setApp_settings(AppSettings app_settings) {
        this.app_settings = app_settings;
    }

    public BaseStyle getBase_style() {
        return base_style;
    }

    public void setBase_style(BaseStyle base_style) {
        this.base_style = base_style;
    }

    public SubscriptionAddOns getSubscription_add_ons() {
        return subscription_add_ons;
    }

    public void setSubscription_add_ons(SubscriptionAddOns subscription_add_ons) {
        this.subscription_add_ons = subscription_add_ons;
    }

    /**
     * Returns null when no monetization block was set, so callers must rule that out before
     * calling getAndroid() on the result.
     */
    public AppMonetization getApp_monetization() {
        return app_monetization;
    }

    public void setApp_monetization(AppMonetization app_monetization) {
        this.app_monetization = app_monetization;
    }

    public DashboardScreen getDashboard_screen() {
        return dashboard_screen;
    }

    public void setDashboard_screen(DashboardScreen dashboard_screen) {
        this.dashboard_screen = dashboard_screen;
    }

    /**
     * Returns the same LoginsignupScreen object each time, so edits made through it also change
     * this Theme.
     */
    public LoginsignupScreen getLoginsignup_screen() {
        return loginsignup_screen;
    }

    public void setLoginsignup_screen(LoginsignupScreen loginsignup_screen) {
        this.loginsignup_screen = loginsignup_screen;
    }

    /**
     * Ad settings.
     */
    public static class AppMonetization {
        /**
         * This is the only platform block held for ads; when it is null, there are no per-screen
         * toggles or ad lists to read.
         */
        private Android android;

        public Android getAndroid() {
            return android;
        }

        public void setAndroid(Android android) {
            this.android = android;
        }

        /**
         * Per screen: a toggle (1 = on) and its ads.
         */
        public static class Android {
            /**
             * Toggles are boxed Integer, so a missing value stays null: from Java, toggle == 1
             * unboxes and throws NullPointerException on null, while
             * Integer.valueOf(1).equals(toggle) just returns false.
             */
            private Integer blog_categories_page_toggle;
            /**
             * Each screen's toggle and list are set independently. A toggle of 1 with a null or
             * empty list, or a filled list under a toggle of 0, can both occur, and nothing here
             * reconciles them.
             */
            private List<Ad> blog_categories_page_ads;
            private Integer blog_lists_page_toggle;
            private List<Ad> blog_lists_page_ads;
            /**
             * These two lack the _page segment that the other three screens use, and the accessor
             * names follow the fields exactly, so the getter is getPage_lists_toggle, not
             * getPage_lists_page_toggle.
             */
            private Integer page_lists_toggle;
            private List<Ad> page_lists_ads;
            private Integer product_categories_page_toggle;
            private List<Ad> product_categories_page_ads;

            public Integer getBlog_categories_page_toggle() {
                return blog_categories_page_toggle;
            }

            public void setBlog_categories_page_toggle(Integer blog_categories_page_toggle) {
                this.blog_categories_page_toggle = blog_categories_page_toggle;
            }

            /**
             * Returns the stored list itself, not a copy, so adding or removing ads through it
             * changes this object; the same applies to the other three ad getters.
             */
            public List<Ad> getBlog_categories_page_ads() {
                return blog_categories_page_ads;
            }

            public void setBlog_categories_page_ads(List<Ad> blog_categories_page_ads) {
                this.blog_categories_page_ads = blog_categories_page_ads;
            }

            public Integer getBlog_lists_page_toggle() {
                return blog_lists_page_toggle;
            }

            public void setBlog_lists_page_toggle(Integer blog_lists_page_toggle) {
                this.blog_lists_page_toggle = blog_lists_page_toggle;
            }

            public List<Ad> getBlog_lists_page_ads() {
                return blog_lists_page_ads;
            }

            public void setBlog_lists_page_ads(List<Ad> blog_lists_page_ads) {
                this.blog_lists_page_ads = blog_lists_page_ads;
            }

            public Integer getPage_lists_toggle() {
                return page_lists_toggle;
            }

            public void setPage_lists_toggle(Integer page_lists_toggle) {
                this.page_lists_toggle = page_lists_toggle;
            }

            public List<Ad> getPage_lists_ads() {
                return page_lists_ads;
            }

            public void setPage_lists_ads(List<Ad> page_lists_ads) {
                this.page_lists_ads = page_lists_ads;
            }

            public Integer getProduct_categories_page_toggle() {
                return product_categories_page_toggle;
            }

            public void setProduct_categories_page_toggle(Integer product_categories_page_toggle) {
                this.product_categories_page_toggle = product_categories_page_toggle;
            }

            public List<Ad> getProduct_categories_page_ads() {
                return product_categories_page_ads;
            }

            public void setProduct_categories_page_ads(List<Ad> product_categories_page_ads) {
                this.product_categories_page_ads = product_categories_page_ads;
            }
        }

        /**
         * One ad: {@code "top"} or {@code "bottom"} and its unit id.
         */
        public static class Ad {
            /**
             * The value is free text and nothing restricts it, so compare with
             * "top".equals(position) rather than position.equals("top"), which throws
             * NullPointerException when the position is null.
             */
            private String ad_position;
            /**
             * Passed through untouched, with no format or emptiness check.
             */
            private String ad_unit_id;

            public String getAd_position() {
                return ad_position;
            }

            public void setAd_position(String ad_position) {
                this.ad_position = ad_position;
            }

            public String getAd_unit_id() {
                return ad_unit_id;
            }

            public void setAd_unit_id(String ad_unit_id) {
                this.ad_unit_id = ad_unit_id;
            }
        }
    }

    /**
     * Dashboard display switches: four boxed Integer flags and two strings for hiding HTML
     * elements by id and by class, each stored independently of the others.
     */
    public static class DashboardScreen {
        /**
         * The header and header-footer switches are separate values, and neither getter derives
         * one from the other; null has to be handled as with the ad toggles.
         */
        private Integer show_web_view_header;
        private Integer show_web_view_header_footer;
        /**
         * Each is a single String that this class neither splits nor checks, so its format is
         * whatever the sender and reader agree on.
         */
        private String hide_html_element_by_id;
        private String hide_html_element_by_class;
        /** Public: Kotlin callers read it as {@code .is_enable_products_search} and call {@code is_enable_products_search()}. */
        public Integer is_enable_products_search;
        /** Public: Kotlin callers read it as {@code .is_enable_posts_search} and call {@code is_enable_posts_search()}. */
        public Integer is_enable_posts_search;

        public Integer getShow_web_view_header() {
            return show_web_view_header;
        }

        public void setShow_web_view_header(Integer show_web_view_header) {
            this.show_web_view_header = show_web_view_header;
        }

        public Integer getShow_web_view_header_footer() {
            return show_web_view_header_footer;
        }

        public void setShow_web_view_header_footer(Integer show_web_view_header_footer) {
            this.show_web_view_header_footer = show_web_view_header_footer;
        }

        public String getHide_html_element_by_id() {
            return hide_html_element_by_id;
        }

        public void setHide_html_element_by_id(String hide_html_element_by_id) {
            this.hide_html_element_by_id = hide_html_element_by_id;
        }

        public String getHide_html_element_by_class() {
            return hide_html_element_by_class;
        }

        public void setHide_html_element_by_class(String hide_html_element_by_class) {
            this.hide_html_element_by_class = hide_html_element_by_class;
        }

        /**
         * Reads the same public field as is_enable_products_search() and direct field access, so a
         * write through the setter or straight to the field shows up in all three.
         */
        public Integer getIs_enable_products_search() {
            return is_enable_products_search;
        }

        public void setIs_enable_products_search(Integer is_enable_products_search) {
            this.is_enable_products_search = is_enable_products_search;
        }

        public Integer getIs_enable_posts_search() {
            return is_enable_posts_search;
        }

        public void setIs_enable_posts_search(Integer is_enable_posts_search) {
            this.is_enable_posts_search = is_enable_posts_search;
        }

        /**
         * Returns the same value as getIs_enable_products_search(), still a boxed Integer rather
         * than a boolean, so a null result has to be handled before unboxing.
         */
        public Integer is_enable_products_search() {
            return is_enable_products_search;
        }

        /**
         * Mirrors getIs_enable_posts_search() on the same public field; null stays null.
         */
        public Integer is_enable_posts_search() {
            return is_enable_posts_search;
        }
    }

    /**
     * Login and sign-up screen: ids for the image paths, colours, logo and background.
     */
    public static class LoginsignupScreen {
        /**
         * Every value here, colours and opacity included, is a String, so callers parse it
         * themselves: Integer.parseInt("40") gives 40, while "40%" or null throws
         * NumberFormatException.
         */
        private String app_id;
        private String user_id;
        /**
         * Free text; no set of allowed alignments is enforced here.
         */
        private String login_screen_app_logo_alignment;
        private String login_screen_app_logo_image;
        private String login_screen_app_logo_text;
        private String login_screen_app_logo_text_color;
        private String login_screen_bg_image;
        private String login_screen_bg_color;
        private String login_screen_button_color;
        private String login_screen_button_text_color;
        private String login_screen_primary_color;
        /**
         * Each _v2 colour sits beside its plain counterpart, and no getter falls back from one to
         * the other, so a reader choosing between them must handle either being null.
         */
        private String login_screen_primary_color_v2;
        private String login_screen_secondary_color;
        private String login_screen_secondary_color_v2;
        private String login_signup_screen_text_color;
        /**
         * Opacity colour and percent are stored apart; nothing here combines them or checks that
         * the percent lies in any range.
         */
        private String opacity_color;
        private String opacity_percent;

        public String getApp_id() {
            return app_id;
        }

        public void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getLogin_screen_app_logo_alignment() {
            return login_screen_app_logo_alignment;
        }

        public void setLogin_screen_app_logo_alignment(String login_screen_app_logo_alignment) {
            this.login_screen_app_logo_alignment = login_screen_app_logo_alignment;
        }

        public String getLogin_screen_app_logo_image() {
            return login_screen_app_logo_image;
        }

        public void setLogin_screen_app_logo_image(String login_screen_app_logo_image) {
            this.login_screen_app_logo_image = login_screen_app_logo_image;
        }

        public String getLogin_screen_app_logo_text() {
            return login_screen_app_logo_text;
        }

        public void setLogin_screen_app_logo_text(String login_screen_app_logo_text) {
            this.login_screen_app_logo_text = login_screen_app_logo_text;
        }

        public String getLogin_screen_app_logo_text_color() {
            return login_screen_app_logo_text_color;
        }

        public void setLogin_screen_app_logo_text_color(String login_screen_app_logo_text_color) {
            this.login_screen_app_logo_text_color = login_screen_app_logo_text_color;
        }

        public String getLogin_screen_bg_image() {
            return login_screen_bg_image;
        }

        public void setLogin_screen_bg_image(String login_screen_bg_image) {
            this.login_screen_bg_image = login_screen_bg_image;
        }

        public String getLogin_screen_bg_color() {
            return login_screen_bg_color;
        }

        public void setLogin_screen_bg_color(String login_screen_bg_color) {
            this.login_screen_bg_color = login_screen_bg_color;
        }

        public String getLogin_screen_button_color() {
            return login_screen_button_color;
        }

        public void setLogin_screen_button_color(String login_screen_button_color) {
            this.login_screen_button_color = login_screen_button_color;
        }

        public String getLogin_screen_button_text_color() {
            return login_screen_button_text_color;
        }

        public void setLogin_screen_button_text_color(String login_screen_button_text_color) {
            this.login_screen_button_text_color = login_screen_button_text_color;
        }

        public String getLogin_screen_primary_color() {
            return login_screen_primary_color;
        }

        public void setLogin_screen_primary_color(String login_screen_primary_color) {
            this.login_screen_primary_color = login_screen_primary_color;
        }

        public String getLogin_screen_primary_color_v2() {
            return login_screen_primary_color_v2;
        }

        public void setLogin_screen_primary_color_v2(String login_screen_primary_color_v2) {
            this.login_screen_primary_color_v2 = login_screen_primary_color_v2;
        }

        public String getLogin_screen_secondary_color() {
            return login_screen_secondary_color;
        }

        public void setLogin_screen_secondary_color(String login_screen_secondary_color) {
            this.login_screen_secondary_color = login_screen_secondary_color;
        }

        public String getLogin_screen_secondary_color_v2() {
            return login_screen_secondary_color_v2;
        }

        public void setLogin_screen_secondary_color_v2(String login_screen_secondary_color_v2) {
            this.login_screen_secondary_color_v2 = login_screen_secondary_color_v2;
        }

        public String getLogin_signup_screen_text_color() {
            return login_signup_screen_text_color;
        }

        public void setLogin_signup_screen_text_color(String login_signup_screen_text_color) {
            this.login_signup_screen_text_color = login_signup_screen_text_color;
        }

        public String getOpacity_color() {
            return opacity_color;
        }

        public void setOpacity_color(String opacity_color) {
            this.opacity_color = opacity_color;
        }

        public String getOpacity_percent() {
            return opacity_percent;
        }

        public void setOpacity_percent(String opacity_percent) {
            this.opacity_percent = opacity_percent;
        }
    }
}
