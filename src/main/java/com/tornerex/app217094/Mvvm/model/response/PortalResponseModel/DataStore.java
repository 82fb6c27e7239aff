/*
 * Holds the store's whole settings answer as one mutable object graph. Store-wide values such as
 * URLs, currency, language and status numbers sit in fields here, while nested static classes
 * describe plugins, account settings, API routes, file folders and post types. The API is split
 * over two levels: the api_v1 and api_v2 base URLs and statuses live here, and ApiVersionInfo
 * gives each endpoint an ApiRoute with its own route and status per version. Getters return the
 * stored references and setters overwrite them unchecked, so any part of the tree may be null, and
 * edits through a returned object show here.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The store's settings, the answer to {@code GET default}. Gson fills the fields by JSON key (the
 * field names). Java with getters and setters, because callers read the tree both as {@code .x} and
 * as {@code getX()}.
 */
public class DataStore {
    /**
     * The theme subtree; it is null when the key is missing, so any read that goes through it
     * needs a null check at this first step.
     */
    private Theme theme;
    /**
     * A list of id and value pairs, not a map. Finding one setting means scanning for its id, and
     * an id sent twice keeps both entries, in the order sent.
     */
    private List<AccountSetting> account_settings;
    /**
     * Plugins in the order the store sends them; nothing here removes duplicates or sorts them.
     */
    private List<ActivePlugin> active_plugins;
    /**
     * Each API version keeps its base URL and its status in separate fields, and nothing ties them
     * together. A status can be set while the base URL is null, or the other way round.
     */
    private String api_v1_baseurl;
    /**
     * Integer rather than int, so a missing status reads as null, which is not the same as 0.
     */
    private Integer api_v1_status;
    private String api_v2_baseurl;
    private Integer api_v2_status;
    /**
     * Its routes carry a second level of status, one per route and version, on top of
     * api_v1_status and api_v2_status.
     */
    private ApiVersionInfo api_version_info;
    private AwsDirectory aws_directory;
    /**
     * A plain URL string. The folder names in aws_directory are kept apart from it, and nothing
     * here joins the two into a path.
     */
    private String aws_url;
    /**
     * The currency code and its symbol are separate strings; nothing here derives one from the
     * other, so either may be present alone.
     */
    private String currency;
    private String currency_symbol;
    /**
     * The date pattern as the store sends it; it is not turned into a formatter here.
     */
    private String date_format;
    private String home_url;
    private String language;
    /**
     * The one list field here typed as ArrayList rather than List. Gson fills it with an
     * ArrayList, and the setter takes only an ArrayList, so a List from another source must be
     * copied into one first.
     */
    private ArrayList<multisite_connected_stores> multisite_connected_store;
    private List<PostType> post_types;
    /**
     * Integer codes kept as the numbers sent; a missing key gives null, not 0, and no range is
     * checked.
     */
    private Integer service;
    private Integer service_type;
    /**
     * Held separately from home_url; nothing here requires the two to match.
     */
    private String site_url;
    private Integer store_authorization;

    /**
     * Returns the same Theme object each time, so later readers of this DataStore see any edits
     * made to it.
     */
    public Theme getTheme() {
        return theme;
    }

    public void setTheme(Theme theme) {
        this.theme = theme;
    }

    /**
     * Returns the live list, so adding or removing entries through it changes this object. When
     * the key was absent it returns null, not an empty list.
     */
    public List<AccountSetting> getAccount_settings() {
        return account_settings;
    }

    public void setAccount_settings(List<AccountSetting> account_settings) {
        this.account_settings = account_settings;
    }

    public List<ActivePlugin> getActive_plugins() {
        return active_plugins;
    }

    public void setActive_plugins(List<ActivePlugin> active_plugins) {
        this.active_plugins = active_plugins;
    }

    public String getApi_v1_baseurl() {
        return api_v1_baseurl;
    }

    public void setApi_v1_baseurl(String api_v1_baseurl) {
        this.api_v1_baseurl = api_v1_baseurl;
    }

    public Integer getApi_v1_status() {
        return api_v1_status;
    }

    public void setApi_v1_status(Integer api_v1_status) {
        this.api_v1_status = api_v1_status;
    }

    public String getApi_v2_baseurl() {
        return api_v2_baseurl;
    }

    public void setApi_v2_baseurl(String api_v2_baseurl) {
        this.api_v2_baseurl = api_v2_baseurl;
    }

    public Integer getApi_v2_status() {
        return api_v2_status;
    }

    public void setApi_v2_status(Integer api_v2_status) {
        this.api_v2_status = api_v2_status;
    }

    public ApiVersionInfo getApi_version_info() {
        return api_version_info;
    }

    public void setApi_version_info(ApiVersionInfo api_version_info) {
        this.api_version_info = api_version_info;
    }

    public AwsDirectory getAws_directory() {
        return aws_directory;
    }

    public void setAws_directory(AwsDirectory aws_directory) {
        this.aws_directory = aws_directory;
    }

    public String getAws_url() {
        return aws_url;
    }

    public void setAws_url(String aws_url) {
        this.aws_url = aws_url;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getCurrency_symbol() {
        return currency_symbol;
    }

    public void setCurrency_symbol(String currency_symbol) {
        this.currency_symbol = currency_symbol;
    }

    public String getDate_format() {
        return date_format;
    }

    public void setDate_format(String date_format) {
        this.date_format = date_format;
    }

    public String getHome_url() {
        return home_url;
    }

    public void setHome_url(String home_url) {
        this.home_url = home_url;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    /**
     * Returns the ArrayList itself, not a copy.
     */
    public ArrayList<multisite_connected_stores> getMultisite_connected_store() {
        return multisite_connected_store;
    }

    public void setMultisite_connected_store(ArrayList<multisite_connected_stores> multisite_connected_store) {
        this.multisite_connected_store = multisite_connected_store;
    }

    public List<PostType> getPost_types() {
        return post_types;
    }

    public void setPost_types(List<PostType> post_types) {
        this.post_types = post_types;
    }

    public Integer getService() {
        return service;
    }

    public void setService(Integer service) {
        this.service = service;
    }

    public Integer getService_type() {
        return service_type;
    }

    public void setService_type(Integer service_type) {
        this.service_type = service_type;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }

    public Integer getStore_authorization() {
        return store_authorization;
    }

    public void setStore_authorization(Integer store_authorization) {
        this.store_authorization = store_authorization;
    }

    /**
     * One WooCommerce account setting; {@code value} is whatever JSON the store sends.
     */
    public static class AccountSetting {
        private String id;
        /**
         * Declared Object, so Gson picks the Java type from the JSON: a string gives String, a
         * number Double, true or false Boolean, an array ArrayList and an object LinkedTreeMap. A
         * value 5 therefore arrives as 5.0, a Double, and a reader tests with instanceof before
         * casting.
         */
        private Object value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns whichever of those types Gson produced, or null when the value was JSON null or
         * missing. A cast to the wrong type throws ClassCastException.
         */
        public Object getValue() {
            return value;
        }

        public void setValue(Object value) {
            this.value = value;
        }
    }

    /**
     * An active plugin: display name and plugin file path.
     */
    public static class ActivePlugin {
        /**
         * Both fields are plain text as sent; here a plugin is known only by these two strings.
         */
        private String name;
        private String plugin;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlugin() {
            return plugin;
        }

        public void setPlugin(String plugin) {
            this.plugin = plugin;
        }
    }

    /**
     * The route of every store endpoint, each under the v1 and v2 API.
     */
    public static class ApiVersionInfo {
        /**
         * There are thirty-five ApiRoute fields, one per endpoint key, each named exactly like its
         * JSON key. Gson skips a key the store sends with no matching field, and an endpoint the
         * store leaves out reads as null through its getter.
         */
        private ApiRoute api_ams_wc_get_all_blog_categories;
        private ApiRoute api_ams_wc_get_all_categories;
        private ApiRoute api_ams_wc_get_all_settings;
        private ApiRoute api_ams_wc_get_applicable_shipping_method;
        private ApiRoute api_ams_wc_get_async_dashboard;
        private ApiRoute api_ams_wc_get_blogs;
        private ApiRoute api_ams_wc_get_checkout_fields;
        private ApiRoute api_ams_wc_get_countries;
        private ApiRoute api_ams_wc_get_coupon;
        private ApiRoute api_ams_wc_get_custom_post_details;
        private ApiRoute api_ams_wc_get_custom_posts;
        private ApiRoute api_ams_wc_get_logout;
        private ApiRoute api_ams_wc_get_menu;
        private ApiRoute api_ams_wc_get_order_details;
        private ApiRoute api_ams_wc_get_orders;
        private ApiRoute api_ams_wc_get_pages;
        private ApiRoute api_ams_wc_get_payment_gateways;
        private ApiRoute api_ams_wc_get_pr_effective_discount;
        private ApiRoute api_ams_wc_get_pr_settings;
        private ApiRoute api_ams_wc_get_product_details;
        private ApiRoute api_ams_wc_get_product_reviews;
        private ApiRoute api_ams_wc_get_product_reviews_star_ratings;
        private ApiRoute api_ams_wc_get_products;
        private ApiRoute api_ams_wc_get_search_products;
        private ApiRoute api_ams_wc_get_user_auth_cookies;
        private ApiRoute api_ams_wc_get_user_profile;
        private ApiRoute api_ams_wc_login;
        private ApiRoute api_ams_wc_post_create_guest_order;
        private ApiRoute api_ams_wc_post_create_order;
        private ApiRoute api_ams_wc_post_product_reviews;
        private ApiRoute api_ams_wc_post_send_password_reset_link;
        private ApiRoute api_ams_wc_post_user_profile_change_password;
        private ApiRoute api_ams_wc_post_verify_cart_items;
        private ApiRoute api_ams_wc_register;
        private ApiRoute api_ams_wc_verify_user;

        /**
         * Null when the store sends no entry for this endpoint; the same holds for every getter in
         * this class.
         */
        public ApiRoute getApi_ams_wc_get_all_blog_categories() {
            return api_ams_wc_get_all_blog_categories;
        }

        public void setApi_ams_wc_get_all_blog_categories(ApiRoute api_ams_wc_get_all_blog_categories) {
            this.api_ams_wc_get_all_blog_categories = api_ams_wc_get_all_blog_categories;
        }

        public ApiRoute getApi_ams_wc_get_all_categories() {
            return api_ams_wc_get_all_categories;
        }

        public void setApi_ams_wc_get_all_categories(ApiRoute api_ams_wc_get_all_categories) {
            this.api_ams_wc_get_all_categories = api_ams_wc_get_all_categories;
        }

        public ApiRoute getApi_ams_wc_get_all_settings() {
            return api_ams_wc_get_all_settings;
        }

        public void setApi_ams_wc_get_all_settings(ApiRoute api_ams_wc_get_all_settings) {
            this.api_ams_wc_get_all_settings = api_ams_wc_get_all_settings;
        }

        public ApiRoute getApi_ams_wc_get_applicable_shipping_method() {
            return api_ams_wc_get_applicable_shipping_method;
        }

        public void setApi_ams_wc_get_applicable_shipping_method(ApiRoute api_ams_wc_get_applicable_shipping_method) {
            this.api_ams_wc_get_applicable_shipping_method = api_ams_wc_get_applicable_shipping_method;
        }

        public ApiRoute getApi_ams_wc_get_async_dashboard() {
            return api_ams_wc_get_async_dashboard;
        }

        public void setApi_ams_wc_get_async_dashboard(ApiRoute api_ams_wc_get_async_dashboard) {
            this.api_ams_wc_get_async_dashboard = api_ams_wc_get_async_dashboard;
        }

        public ApiRoute getApi_ams_wc_get_blogs() {
            return api_ams_wc_get_blogs;
        }

        public void setApi_ams_wc_get_blogs(ApiRoute api_ams_wc_get_blogs) {
            this.api_ams_wc_get_blogs = api_ams_wc_get_blogs;
        }

        public ApiRoute getApi_ams_wc_get_checkout_fields() {
            return api_ams_wc_get_checkout_fields;
        }

        public void setApi_ams_wc_get_checkout_fields(ApiRoute api_ams_wc_get_checkout_fields) {
            this.api_ams_wc_get_checkout_fields = api_ams_wc_get_checkout_fields;
        }

        public ApiRoute getApi_ams_wc_get_countries() {
            return api_ams_wc_get_countries;
        }

        public void setApi_ams_wc_get_countries(ApiRoute api_ams_wc_get_countries) {
            this.api_ams_wc_get_countries = api_ams_wc_get_countries;
        }

        public ApiRoute getApi_ams_wc_get_coupon() {
            return api_ams_wc_get_coupon;
        }

        public void setApi_ams_wc_get_coupon(ApiRoute api_ams_wc_get_coupon) {
            this.api_ams_wc_get_coupon = api_ams_wc_get_coupon;
        }

        public ApiRoute getApi_ams_wc_get_custom_post_details() {
            return api_ams_wc_get_custom_post_details;
        }

        public void setApi_ams_wc_get_custom_post_details(ApiRoute api_ams_wc_get_custom_post_details) {
            this.api_ams_wc_get_custom_post_details = api_ams_wc_get_custom_post_details;
        }

        public ApiRoute getApi_ams_wc_get_custom_posts() {
            return api_ams_wc_get_custom_posts;
        }

        public void setApi_ams_wc_get_custom_posts(ApiRoute api_ams_wc_get_custom_posts) {
            this.api_ams_wc_get_custom_posts = api_ams_wc_get_custom_posts;
        }

        public ApiRoute getApi_ams_wc_get_logout() {
            return api_ams_wc_get_logout;
        }

        public void setApi_ams_wc_get_logout(ApiRoute api_ams_wc_get_logout) {
            this.api_ams_wc_get_logout = api_ams_wc_get_logout;
        }

        public ApiRoute getApi_ams_wc_get_menu() {
            return api_ams_wc_get_menu;
        }

        public void setApi_ams_wc_get_menu(ApiRoute api_ams_wc_get_menu) {
            this.api_ams_wc_get_menu = api_ams_wc_get_menu;
        }

        public ApiRoute getApi_ams_wc_get_order_details() {
            return api_ams_wc_get_order_details;
        }

        public void setApi_ams_wc_get_order_details(ApiRoute api_ams_wc_get_order_details) {
            this.api_ams_wc_get_order_details = api_ams_wc_get_order_details;
        }

        public ApiRoute getApi_ams_wc_get_orders() {
            return api_ams_wc_get_orders;
        }

        public void setApi_ams_wc_get_orders(ApiRoute api_ams_wc_get_orders) {
            this.api_ams_wc_get_orders = api_ams_wc_get_orders;
        }

        public ApiRoute getApi_ams_wc_get_pages() {
            return api_ams_wc_get_pages;
        }

        public void setApi_ams_wc_get_pages(ApiRoute api_ams_wc_get_pages) {
            this.api_ams_wc_get_pages = api_ams_wc_get_pages;
        }

        public ApiRoute getApi_ams_wc_get_payment_gateways() {
            return api_ams_wc_get_payment_gateways;
        }

        public void setApi_ams_wc_get_payment_gateways(ApiRoute api_ams_wc_get_payment_gateways) {
            this.api_ams_wc_get_payment_gateways = api_ams_wc_get_payment_gateways;
        }

        public ApiRoute getApi_ams_wc_get_pr_effective_discount() {
            return api_ams_wc_get_pr_effective_discount;
        }

        public void setApi_ams_wc_get_pr_effective_discount(ApiRoute api_ams_wc_get_pr_effective_discount) {
            this.api_ams_wc_get_pr_effective_discount = api_ams_wc_get_pr_effective_discount;
        }

        public ApiRoute getApi_ams_wc_get_pr_settings() {
            return api_ams_wc_get_pr_settings;
        }

        public void setApi_ams_wc_get_pr_settings(ApiRoute api_ams_wc_get_pr_settings) {
            this.api_ams_wc_get_pr_settings = api_ams_wc_get_pr_settings;
        }

        public ApiRoute getApi_ams_wc_get_product_details() {
            return api_ams_wc_get_product_details;
        }

        public void setApi_ams_wc_get_product_details(ApiRoute api_ams_wc_get_product_details) {
            this.api_ams_wc_get_product_details = api_ams_wc_get_product_details;
        }

        public ApiRoute getApi_ams_wc_get_product_reviews() {
            return api_ams_wc_get_product_reviews;
        }

        public void setApi_ams_wc_get_product_reviews(ApiRoute api_ams_wc_get_product_reviews) {
            this.api_ams_wc_get_product_reviews = api_ams_wc_get_product_reviews;
        }

        public ApiRoute getApi_ams_wc_get_product_reviews_star_ratings() {
            return api_ams_wc_get_product_reviews_star_ratings;
        }

        public void setApi_ams_wc_get_product_reviews_star_ratings(ApiRoute api_ams_wc_get_product_reviews_star_ratings) {
            this.api_ams_wc_get_product_reviews_star_ratings = api_ams_wc_get_product_reviews_star_ratings;
        }

        public ApiRoute getApi_ams_wc_get_products() {
            return api_ams_wc_get_products;
        }

        public void setApi_ams_wc_get_products(ApiRoute api_ams_wc_get_products) {
            this.api_ams_wc_get_products = api_ams_wc_get_products;
        }

        public ApiRoute getApi_ams_wc_get_search_products() {
            return api_ams_wc_get_search_products;
        }

        public void setApi_ams_wc_get_search_products(ApiRoute api_ams_wc_get_search_products) {
            this.api_ams_wc_get_search_products = api_ams_wc_get_search_products;
        }

        public ApiRoute getApi_ams_wc_get_user_auth_cookies() {
            return api_ams_wc_get_user_auth_cookies;
        }

        public void setApi_ams_wc_get_user_auth_cookies(ApiRoute api_ams_wc_get_user_auth_cookies) {
            this.api_ams_wc_get_user_auth_cookies = api_ams_wc_get_user_auth_cookies;
        }

        public ApiRoute getApi_ams_wc_get_user_profile() {
            return api_ams_wc_get_user_profile;
        }

        public void setApi_ams_wc_get_user_profile(ApiRoute api_ams_wc_get_user_profile) {
            this.api_ams_wc_get_user_profile = api_ams_wc_get_user_profile;
        }

        public ApiRoute getApi_ams_wc_login() {
            return api_ams_wc_login;
        }

        public void setApi_ams_wc_login(ApiRoute api_ams_wc_login) {
            this.api_ams_wc_login = api_ams_wc_login;
        }

        public ApiRoute getApi_ams_wc_post_create_guest_order() {
            return api_ams_wc_post_create_guest_order;
        }

        public void setApi_ams_wc_post_create_guest_order(ApiRoute api_ams_wc_post_create_guest_order) {
            this.api_ams_wc_post_create_guest_order = api_ams_wc_post_create_guest_order;
        }

        public ApiRoute getApi_ams_wc_post_create_order() {
            return api_ams_wc_post_create_order;
        }

        public void setApi_ams_wc_post_create_order(ApiRoute api_ams_wc_post_create_order) {
            this.api_ams_wc_post_create_order = api_ams_wc_post_create_order;
        }

        public ApiRoute getApi_ams_wc_post_product_reviews() {
            return api_ams_wc_post_product_reviews;
        }

        public void setApi_ams_wc_post_product_reviews(ApiRoute api_ams_wc_post_product_reviews) {
            this.api_ams_wc_post_product_reviews = api_ams_wc_post_product_reviews;
        }

        public ApiRoute getApi_ams_wc_post_send_password_reset_link() {
            return api_ams_wc_post_send_password_reset_link;
        }

        public void setApi_ams_wc_post_send_password_reset_link(ApiRoute api_ams_wc_post_send_password_reset_link) {
            this.api_ams_wc_post_send_password_reset_link = api_ams_wc_post_send_password_reset_link;
        }

        public ApiRoute getApi_ams_wc_post_user_profile_change_password() {
            return api_ams_wc_post_user_profile_change_password;
        }

        public void setApi_ams_wc_post_user_profile_change_password(ApiRoute api_ams_wc_post_user_profile_change_password) {
            this.api_ams_wc_post_user_profile_change_password = api_ams_wc_post_user_profile_change_password;
        }

        public ApiRoute getApi_ams_wc_post_verify_cart_items() {
            return api_ams_wc_post_verify_cart_items;
        }

        public void setApi_ams_wc_post_verify_cart_items(ApiRoute api_ams_wc_post_verify_cart_items) {
            this.api_ams_wc_post_verify_cart_items = api_ams_wc_post_verify_cart_items;
        }

        public ApiRoute getApi_ams_wc_register() {
            return api_ams_wc_register;
        }

        public void setApi_ams_wc_register(ApiRoute api_ams_wc_register) {
            this.api_ams_wc_register = api_ams_wc_register;
        }

        public ApiRoute getApi_ams_wc_verify_user() {
            return api_ams_wc_verify_user;
        }

        public void setApi_ams_wc_verify_user(ApiRoute api_ams_wc_verify_user) {
            this.api_ams_wc_verify_user = api_ams_wc_verify_user;
        }
    }

    /**
     * One endpoint's routes; a status of 1 switches that version's route on.
     */
    public static class ApiRoute {
        /**
         * The v1 and v2 halves are independent. A route may be present while its status is not 1,
         * or the other way round, and nothing here checks one against the other. Statuses are
         * Integer, so a missing status reads as null, which differs from any number.
         */
        private String v1_route;
        private Integer v1_status;
        private String v2_route;
        private Integer v2_status;

        public String getV1_route() {
            return v1_route;
        }

        public void setV1_route(String v1_route) {
            this.v1_route = v1_route;
        }

        public Integer getV1_status() {
            return v1_status;
        }

        public void setV1_status(Integer v1_status) {
            this.v1_status = v1_status;
        }

        public String getV2_route() {
            return v2_route;
        }

        public void setV2_route(String v2_route) {
            this.v2_route = v2_route;
        }

        /**
         * Returns the boxed Integer; assigning it to an int in Java throws NullPointerException
         * when it is null.
         */
        public Integer getV2_status() {
            return v2_status;
        }

        public void setV2_status(Integer v2_status) {
            this.v2_status = v2_status;
        }
    }

    /**
     * Folders of the store's files under {@code aws_url}.
     */
    public static class AwsDirectory {
        /**
         * Both subtrees are optional; a missing icons or loginRegister key leaves null.
         */
        private Icons icons;
        private LoginRegister loginRegister;

        public Icons getIcons() {
            return icons;
        }

        public void setIcons(Icons icons) {
            this.icons = icons;
        }

        public LoginRegister getLoginRegister() {
            return loginRegister;
        }

        public void setLoginRegister(LoginRegister loginRegister) {
            this.loginRegister = loginRegister;
        }

        /**
         * Three folder strings, one per icon weight, kept side by side; nothing here chooses
         * between them.
         */
        public static class Icons {
            private String light;
            private String regular;
            private String bold;

            public String getLight() {
                return light;
            }

            public void setLight(String light) {
                this.light = light;
            }

            public String getRegular() {
                return regular;
            }

            public void setRegular(String regular) {
                this.regular = regular;
            }

            public String getBold() {
                return bold;
            }

            public void setBold(String bold) {
                this.bold = bold;
            }
        }

        /**
         * Each image sits one object deeper than its folder type, following the JSON. Reaching the
         * logo from DataStore goes through aws_directory, loginRegister and loginLogo to logo, and
         * any of those three objects may be null.
         */
        public static class LoginRegister {
            private LoginBackground loginBackground;
            private LoginLogo loginLogo;

            public LoginBackground getLoginBackground() {
                return loginBackground;
            }

            public void setLoginBackground(LoginBackground loginBackground) {
                this.loginBackground = loginBackground;
            }

            public LoginLogo getLoginLogo() {
                return loginLogo;
            }

            public void setLoginLogo(LoginLogo loginLogo) {
                this.loginLogo = loginLogo;
            }

            /**
             * A wrapper holding one string, matching a JSON object whose single key is background.
             */
            public static class LoginBackground {
                private String background;

                public String getBackground() {
                    return background;
                }

                public void setBackground(String background) {
                    this.background = background;
                }
            }

            /**
             * A wrapper holding one string, matching a JSON object whose single key is logo.
             */
            public static class LoginLogo {
                private String logo;

                public String getLogo() {
                    return logo;
                }

                public void setLogo(String logo) {
                    this.logo = logo;
                }
            }
        }
    }

    /**
     * A post type of the store: its taxonomies and REST path.
     */
    public static class PostType {
        /**
         * Taxonomy names in the order sent. An empty JSON array gives an empty list, while a
         * missing key gives null.
         */
        private List<String> taxonomies;
        /**
         * The path segment for this post type as the store sends it; nothing here adds slashes or
         * a base URL.
         */
        private String rest_base;

        public List<String> getTaxonomies() {
            return taxonomies;
        }

        public void setTaxonomies(List<String> taxonomies) {
            this.taxonomies = taxonomies;
        }

        public String getRest_base() {
            return rest_base;
        }

        public void setRest_base(String rest_base) {
            this.rest_base = rest_base;
        }
    }
}
