package com.tornerex.app217094.Mvvm.views.activity.MultiSiteActivity

import android.text.Html
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.multisite_connected_stores
import com.tornerex.app217094.Mvvm.presenter.MultiSiteSelect
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.utils.Progress
import com.google.gson.Gson

class CustomerMultiSiteActivity : AppCompatActivity(), MultiSiteSelect, View.OnClickListener {
    private var mprogress: Progress? = null
    private var store: DataStore? = null
    private var IS_WP_SKIP_LOGIN: Int? = 0


    /**
     * Applies the chosen store: caches its theme, settings and endpoint URLs in
     * NewSharedPreference, picks the client credentials, and calls checkIntent. The theme,
     * settings and endpoint values are read from the `store` parameter. this.store is parsed
     * separately from the saved "responseDefaultModel" JSON, and it drives the credential choice.
     */
    private fun onStoreObserved(store: DataStore) {
        // This sits outside every try, so a null mprogress throws here before anything is saved.
        mprogress!!.hide()
        try {
            val responseDefaultModel =
                NewSharedPreference.getInstance().getString("responseDefaultModel")
            // If "responseDefaultModel" is missing, Gson returns null and this.store stays null.
            // The this.store!! read further down then throws, the outer catch takes over, and no
            // credentials are chosen and checkIntent is never called.
            this.store = Gson().fromJson(responseDefaultModel, DataStore::class.java)
            // Each put below dereferences a chain with !!. The first null in any chain ends this
            // whole block silently. Keys written before that point keep their new values and every
            // later key keeps its old one, so the order of these puts decides which settings
            // survive a partial theme.
            try {
                // This runs before any theme read, so the selected store is set even when a later
                // put fails.
                NewSharedPreference.getInstance().selectedNewStore = this.store
                NewSharedPreference.getInstance().putString(
                    "ConsentForm",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.status.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ButtonTextColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_text_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ButtonColor",
                    store.theme!!.loginsignup_screen!!.login_screen_button_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ConsentFormTitle",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_title.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ConsentFormDescription",
                    store.theme!!.subscription_add_ons!!.consent_form_feature!!.data!!.form_description.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "PrimaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_primary_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "SecondaryColor",
                    store.theme!!.loginsignup_screen!!.login_screen_secondary_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundColor",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_color!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginBackGroundImage",
                    store.theme!!.loginsignup_screen!!.login_screen_bg_image!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginScreenBackground",
                    store.aws_directory!!.loginRegister!!.loginBackground!!.background.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginScreenAppId",
                    store.theme!!.loginsignup_screen!!.app_id!!.toString()
                )
                NewSharedPreference.getInstance()
                    .putString("AwsUrl", store.aws_url!!.toString())
                NewSharedPreference.getInstance().putString(
                    "UserId",
                    store.theme!!.loginsignup_screen!!.user_id.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginOpacityColor",
                    store.theme!!.loginsignup_screen!!.opacity_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginOpacityPercent",
                    store.theme!!.loginsignup_screen!!.opacity_percent.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoImage",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_image.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoText",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_text.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogoTextColor",
                    store.theme!!.loginsignup_screen!!.login_screen_app_logo_text_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppLogo",
                    store.aws_directory!!.loginRegister!!.loginLogo!!.logo.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "LoginPageDisplay",
                    store.theme!!.app_settings!!.general_settings!!.is_login_first_screen.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisPlaySkip",
                    store.theme!!.app_settings!!.general_settings!!.guest_browsing_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "FaceBookAllowed",
                    store.theme!!.app_settings!!.general_settings!!.social_login_fb_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "GoogleAllowed",
                    store.theme!!.app_settings!!.general_settings!!.social_login_google_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "RegistrationAllowed",
                    store.theme!!.app_settings!!.general_settings!!.user_registration_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomerTermsAndCondition",
                    store.theme!!.app_settings!!.general_settings!!.website_terms_conditions_page_url.toString()
                )
                // "SignInUpModule" and "DisableLoginSignUpModule" below are written from the same
                // field.
                NewSharedPreference.getInstance().putString(
                    "SignInUpModule",
                    store.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                )
                // "DisplayShareOption" and "AppShareOption" below are written from the same field.
                NewSharedPreference.getInstance().putString(
                    "DisplayShareOption",
                    store.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisplayShareUrl",
                    store.theme!!.app_settings!!.general_settings!!.app_share_url.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "HeaderPrimaryColor",
                    store.theme!!.base_style!!.header_primary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "HeaderSecondaryColor",
                    store.theme!!.base_style!!.header_secondary_color.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DisableLoginSignUpModule",
                    store.theme!!.app_settings!!.general_settings!!.disable_login_signup_module.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppShareOption",
                    store.theme!!.app_settings!!.general_settings!!.app_share_allowed_bool.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppBusinessEmail",
                    store.theme!!.app_settings!!.app_business_details!!.business_contact_email.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "AppBusinessCall",
                    store.theme!!.app_settings!!.app_business_details!!.business_contact_phone.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "ServiceType",
                    store.service_type.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "StoreAuthorization",
                    store.store_authorization.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "MenuType",
                    store.theme!!.app_settings!!.menu!!.menu_type.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategories",
                    store.theme!!.app_settings!!.menu!!.custom_menu_categories!!.enable!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPages",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages!!.include!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuBlog",
                    store.theme!!.app_settings!!.menu!!.custom_menu_blogs!!.enable!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "CustomMenuCategoriesPagesEnable",
                    store.theme!!.app_settings!!.menu!!.custom_menu_pages!!.enable!!.toString()
                )
                NewSharedPreference.getInstance().putString(
                    "DefaultMenu",
                    store.theme!!.app_settings!!.menu!!.default_menus.toString()
                )
            } catch (e: Exception) {
            }
            // This has its own try, so the bottom menu is still saved when the block above stopped
            // early.
            try {
                NewSharedPreference.getInstance().putString(
                    "BottomMenuItem",
                    store.theme!!.app_settings!!.app_bottom_menu!!.toString()
                )
            } catch (e: Exception) {
            }

            // Assigned again so that selectedNewStore is this.store however the try above ended.
            // The currency read on the next line depends on it.
            NewSharedPreference.getInstance().selectedNewStore = this.store
            NewSharedPreference.getInstance().putString(
                Constants.currencySymbolKey,
                NewSharedPreference.getInstance().selectedNewStore!!.currency_symbol.toString()
            )
            // Html.fromHtml turns an HTML-encoded symbol into plain text. For example, "&#36;"
            // becomes "$".
            Constants.currencySymbol =
                Html.fromHtml(NewSharedPreference.getInstance().getString(Constants.currencySymbolKey))
                    .toString()
            // Shipping is always switched on here, whatever the store says.
            NewSharedPreference.getInstance().putBoolean(Constants.SHIPPING_ENABLE, true)
            // This throws when any level of the chain is null. The catch then skips the credential
            // choice and checkIntent.
            IS_WP_SKIP_LOGIN = this.store!!.theme!!.app_settings!!.general_settings!!.is_login_first_screen

            // On an empty list, `any` is false, so the multisite status check below decides the
            // outcome.
            var connected_stores: MutableList<multisite_connected_stores> =
                NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store
            // Check whether the stored client id belongs to one of the connected stores
            val isClientConnected = connected_stores.any { multisite_connected_stores ->
                multisite_connected_stores.client_id ==
                    NewSharedPreference.getInstance().getString(Constants.AMS_CLIENT_ID)
            }
            // The saved client id matches a connected store, so the current credentials are kept.
            if (isClientConnected) {
                NewSharedPreference.getInstance().putString(Constants.multi_continue, "continue")
                NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                checkIntent()
            } else {
                //multisite supported ok and not ok
                val status =
                    NewSharedPreference.getInstance().selectedNewStore!!.theme!!.subscription_add_ons!!.multisite_support_feature!!.status
                // Any status other than 1 falls back to the saved parent id and secret.
                if (status != 1) {
                    NewSharedPreference.getInstance().putString(
                        Constants.AMS_CLIENT_ID,
                        NewSharedPreference.getInstance().getString(
                            Constants.AMS_CLIENT_ID_PARENT
                        )
                    )
                    NewSharedPreference.getInstance().putString(
                        Constants.AMS_CLIENT_SECRET,
                        NewSharedPreference.getInstance().getString(
                            Constants.AMS_CLIENT_SECRET_PARENT
                        )
                    )
                    NewSharedPreference.getInstance().putString(
                        Constants.multi_continue,
                        "continue"
                    )
                    NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                    checkIntent()

                } else {
                    // This local shadows the `store` parameter inside this branch only.
                    var store =
                        NewSharedPreference.getInstance().selectedNewStore!!.multisite_connected_store!!
                    // checkIntent runs once for every entry with is_parent == 1. If there are two
                    // parents, the later one's credentials stay saved. If there is none,
                    // checkIntent is never called.
                    for (i in store) {
                        if (i.is_parent == 1) {
                            NewSharedPreference.getInstance()
                                .putString(Constants.AMS_CLIENT_ID, i.client_id.toString())
                            NewSharedPreference.getInstance()
                                .putString(Constants.AMS_CLIENT_SECRET, i.client_secret.toString())
                            NewSharedPreference.getInstance()
                                .putString(Constants.multi_continue, "continue")
                            NewSharedPreference.getInstance().putBoolean(Constants.isChecked, false)
                            checkIntent()

                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // This is a separate try, so endpoints are still saved when the credential step failed.
        // Only the `store` parameter is read here.
        try {
            val apiV2Status = store.api_v2_status.toString()
            val apiV1Status = store.api_v1_status.toString()
            val apiV2Url = store.api_v2_baseurl.toString()
            val apiV1Url = store.api_v1_baseurl.toString()
            Log.e("apiV2Status", apiV2Status)
            // Each endpoint uses its v2 route when enabled and set, otherwise its v1 route
            if (apiV2Status == "1" && apiV2Url != "") {
                //loginapi
                if (store.api_version_info.api_ams_wc_login.v2_status == 1
                    && store.api_version_info.api_ams_wc_login.v2_route != ""
                ) {
                    // Each URL is the base, a slash, then the route. For example, "api/v2" + "/" +
                    // "login" gives "api/v2/login".
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getLoginApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_login.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_login.v1_status == 1) {
                    // In this branch the v1 route is also joined onto apiV2Url, not apiV1Url. The
                    // same holds for every v1 fallback below until the v1-only branch.
                    if (store.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getLoginApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_login.v1_route
                            )
                    }

                }

                //register
                if (store.api_version_info.api_ams_wc_register.v2_status == 1
                    && store.api_version_info.api_ams_wc_register.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getRegisterApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_register.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_register.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getRegisterApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_register.v1_route
                            )
                    }

                }

                //dashboard
                if (store.api_version_info.api_ams_wc_get_async_dashboard.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_async_dashboard.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.dashBoardApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.dashBoardApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v1_route
                            )
                    }

                }

                //get country
                if (store.api_version_info.api_ams_wc_get_countries.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_countries.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCountryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_countries.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_countries.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCountryApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_countries.v1_route
                            )
                    }

                }

                //get paymentgateway
                if (store.api_version_info.api_ams_wc_get_payment_gateways.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_payment_gateways.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getPaymentGateWayApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPaymentGateWayApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v1_route
                            )
                    }

                }

                //get all settings
                if (store.api_version_info.api_ams_wc_get_all_settings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_settings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerSettingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSettingApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v1_route
                            )
                    }

                }

                //get shipping method
                if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getApplicableShippingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getApplicableShippingApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route
                            )
                    }

                }

                //check cartItem
                if (store.api_version_info.api_ams_wc_post_verify_cart_items.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_verify_cart_items.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getVerifyCartItemApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyCartItemApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route
                            )
                    }

                }

                //get order details
                if (store.api_version_info.api_ams_wc_get_order_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_order_details.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getOrderDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_order_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getOrderDetailsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v1_route
                            )
                    }

                }

                //get guest order
                if (store.api_version_info.api_ams_wc_post_create_guest_order.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_create_guest_order.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCreateGuestOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateGuestOrderApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v1_route
                            )
                    }

                }

                //get create order
                if (store.api_version_info.api_ams_wc_post_create_order.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_create_order.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCreateOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_create_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateOrderApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v1_route
                            )
                    }

                }

                //get orders
                if (store.api_version_info.api_ams_wc_get_orders.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_orders.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getMyOrderApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_orders.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_orders.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getMyOrderApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_orders.v1_route
                            )
                    }

                }

                //get coupon
                if (store.api_version_info.api_ams_wc_get_coupon.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_coupon.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.couponApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_coupon.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.couponApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v1_route
                            )
                    }

                }

                //get menu
                if (store.api_version_info.api_ams_wc_get_menu.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_menu.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerSideMenuApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_menu.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_menu.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_menu.v1_route
                            )
                    }

                }

                //get all Category
                if (store.api_version_info.api_ams_wc_get_all_categories.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_categories.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerGetAllCategoryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerGetAllCategoryApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v1_route
                            )
                    }

                }

                //get Blogs
                if (store.api_version_info.api_ams_wc_get_blogs.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_blogs.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getBlogsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_blogs.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getBlogsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v1_route
                            )
                    }

                }

                //get Pages
                if (store.api_version_info.api_ams_wc_get_pages.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pages.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getPagesApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPagesApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //get Page Details
                if (store.api_version_info.api_ams_wc_get_pages.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pages.v2_route != ""
                ) {
                    // This uses the same pages route as getPagesApi, so both keys hold the same
                    // URL.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerSideMenuPagesApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuPagesApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //get blogcategory
                if (store.api_version_info.api_ams_wc_get_all_blog_categories.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_all_blog_categories.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getAllBlogCategoryApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getAllBlogCategoryApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route
                            )
                    }

                }

                //get reward point
                if (store.api_version_info.api_ams_wc_get_pr_settings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pr_settings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerRewardsSettingApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerRewardsSettingApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v1_route
                            )
                    }

                }

                //get effective discount
                if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getEffectiveDiscountApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getEffectiveDiscountApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route
                            )
                    }

                }

                //get customPost
                if (store.api_version_info.api_ams_wc_get_custom_posts.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_custom_posts.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomPostApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v1_route
                            )
                    }

                }

                //get customPostDetails
                if (store.api_version_info.api_ams_wc_get_custom_post_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_custom_post_details.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomPostDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostDetailsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v1_route
                            )
                    }

                }

                //verfiyUser
                if (store.api_version_info.api_ams_wc_verify_user.v2_status == 1
                    && store.api_version_info.api_ams_wc_verify_user.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getVerifyUserApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_verify_user.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_verify_user.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyUserApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_verify_user.v1_route
                            )
                    }

                }

                //get user profile
                if (store.api_version_info.api_ams_wc_get_user_profile.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_profile.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserProfileApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get user profile details
                if (store.api_version_info.api_ams_wc_get_user_profile.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_profile.v2_route != ""
                ) {
                    // This uses the same user-profile route as getUserProfileApi.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserProfileDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileDetailsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get userAUth
                if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserAuthApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserAuthApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route
                            )
                    }

                }

                //change user password
                if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getUserChangePasswordApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserChangePasswordApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route
                            )
                    }

                }

                //get logout
                if (store.api_version_info.api_ams_wc_get_logout.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_logout.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.logoutApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_logout.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_logout.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.logoutApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_logout.v1_route
                            )
                    }

                }

                //get checkoutField
                if (store.api_version_info.api_ams_wc_get_checkout_fields.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_checkout_fields.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCheckOutFieldApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCheckOutFieldApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v1_route
                            )
                    }

                }

                //Forget Password
                if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.customerForgetPasswordApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerForgetPasswordApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route
                            )
                    }

                }

                //customer Product
                if (store.api_version_info.api_ams_wc_get_products.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_products.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_products.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_products.v1_route
                            )
                    }

                }

                //customer Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //customer Search
                if (store.api_version_info.api_ams_wc_get_search_products.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_search_products.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerSearchProductApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_search_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSearchProductApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v1_route
                            )
                    }

                }

                //customer Details
                if (store.api_version_info.api_ams_wc_get_product_details.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_details.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerDetailsApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerDetailsApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v1_route
                            )
                    }

                }

                //customer Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews.v2_route != ""
                ) {
                    // This uses the same product-reviews route as getCustomerProductReviewApi.
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerReviewApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //get Product Rating
                if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_status == 1
                    && store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductReviewStarRating,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route
                            )
                    }

                }

                //submit review
                if (store.api_version_info.api_ams_wc_post_product_reviews.v2_status == 1
                    && store.api_version_info.api_ams_wc_post_product_reviews.v2_route != ""
                ) {
                    NewSharedPreference.getInstance()
                        .putString(
                            Constants.getCustomerProductSubmitReviewApi,
                            apiV2Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v2_route
                        )
                } else if (store.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV2Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v1_route
                            )
                    }

                }
            } else if (apiV1Status == "1" && apiV1Url != "") {
                //login
                if (store.api_version_info.api_ams_wc_login.v1_status == 1) {
                    // This branch runs only when v2 is off or its base URL is empty. Only v1
                    // routes are used here. Endpoints whose v1 status is not 1 keep whatever URL
                    // was saved before. When neither base is enabled, no endpoint key is changed
                    // at all.
                    if (store.api_version_info.api_ams_wc_login.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getLoginApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_login.v1_route
                            )
                    }

                }

                //registration
                if (store.api_version_info.api_ams_wc_register.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_register.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getRegisterApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_register.v1_route
                            )
                    }

                }

                //dashboard
                if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_async_dashboard.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.dashBoardApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_async_dashboard.v1_route
                            )
                    }

                }

                //country
                if (store.api_version_info.api_ams_wc_get_countries.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_countries.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCountryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_countries.v1_route
                            )
                    }

                }

                //payment Gateway
                if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_payment_gateways.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPaymentGateWayApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_payment_gateways.v1_route
                            )
                    }

                }

                //get all settings
                if (store.api_version_info.api_ams_wc_get_all_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_settings.v1_route
                            )
                    }

                }

                //get Shipping Method
                if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getApplicableShippingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_applicable_shipping_method.v1_route
                            )
                    }

                }

                //check cart item
                if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyCartItemApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_verify_cart_items.v1_route
                            )
                    }

                }

                //get Order Details
                if (store.api_version_info.api_ams_wc_get_order_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_order_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getOrderDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_order_details.v1_route
                            )
                    }

                }
                if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_status == 1) {
                    //get Guest Order
                    if (store.api_version_info.api_ams_wc_post_create_guest_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateGuestOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_guest_order.v1_route
                            )
                    }

                }

                //create Order
                if (store.api_version_info.api_ams_wc_post_create_order.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_create_order.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCreateOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_create_order.v1_route
                            )
                    }

                }

                //get MyOrder
                if (store.api_version_info.api_ams_wc_get_orders.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_orders.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getMyOrderApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_orders.v1_route
                            )
                    }

                }

                //Coupon
                if (store.api_version_info.api_ams_wc_get_coupon.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_coupon.v1_route != "") {
                        NewSharedPreference.getInstance().putString(
                            Constants.couponApi,
                            apiV1Url + "/" + store.api_version_info.api_ams_wc_get_coupon.v1_route
                        )
                    }

                }

                //Menu
                if (store.api_version_info.api_ams_wc_get_menu.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_menu.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_menu.v1_route
                            )
                    }

                }

                //All Category
                if (store.api_version_info.api_ams_wc_get_all_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerGetAllCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_categories.v1_route
                            )
                    }

                }

                //Get Blog
                if (store.api_version_info.api_ams_wc_get_blogs.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_blogs.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getBlogsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_blogs.v1_route
                            )
                    }

                }

                //Get Pages
                if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //Get Single Page
                if (store.api_version_info.api_ams_wc_get_pages.v1_status == 1) {
                    // This uses the same pages route as getPagesApi.
                    if (store.api_version_info.api_ams_wc_get_pages.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerSideMenuPagesApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pages.v1_route
                            )
                    }

                }

                //All Blog Category
                if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getAllBlogCategoryApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_all_blog_categories.v1_route
                            )
                    }

                }

                //Get RewardPoint
                if (store.api_version_info.api_ams_wc_get_pr_settings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_settings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerRewardsSettingApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_settings.v1_route
                            )
                    }

                }

                //Get Effective Discount
                if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getEffectiveDiscountApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_pr_effective_discount.v1_route
                            )
                    }

                }

                //Custom Post
                if (store.api_version_info.api_ams_wc_get_custom_posts.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_posts.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_posts.v1_route
                            )
                    }

                }

                //Custom Post Details
                if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_custom_post_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomPostDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_custom_post_details.v1_route
                            )
                    }

                }

                //verify User
                if (store.api_version_info.api_ams_wc_verify_user.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_verify_user.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getVerifyUserApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_verify_user.v1_route
                            )
                    }

                }

                //get User Profile
                if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get User Profile Details
                if (store.api_version_info.api_ams_wc_get_user_profile.v1_status == 1) {
                    // This uses the same user-profile route as getUserProfileApi.
                    if (store.api_version_info.api_ams_wc_get_user_profile.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserProfileDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_profile.v1_route
                            )
                    }

                }

                //get User Auth
                if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserAuthApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_user_auth_cookies.v1_route
                            )
                    }

                }

                //Change User Password
                if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getUserChangePasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_user_profile_change_password.v1_route
                            )
                    }

                }

                //Get Logout
                if (store.api_version_info.api_ams_wc_get_logout.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_logout.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.logoutApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_logout.v1_route
                            )
                    }

                }

                //Get Checkout Fields
                if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_checkout_fields.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCheckOutFieldApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_checkout_fields.v1_route
                            )
                    }

                }

                //Forget Password
                if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.customerForgetPasswordApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_send_password_reset_link.v1_route
                            )
                    }

                }

                //Get Customer PRoducts
                if (store.api_version_info.api_ams_wc_get_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_products.v1_route
                            )
                    }

                }

                //Get API product Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //Get API Search Product
                if (store.api_version_info.api_ams_wc_get_search_products.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_search_products.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerSearchProductApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_search_products.v1_route
                            )
                    }

                }

                //Get API Products Details
                if (store.api_version_info.api_ams_wc_get_product_details.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_details.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerDetailsApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_details.v1_route
                            )
                    }

                }

                //Get API Products Review
                if (store.api_version_info.api_ams_wc_get_product_reviews.v1_status == 1) {
                    // This uses the same product-reviews route as getCustomerProductReviewApi.
                    if (store.api_version_info.api_ams_wc_get_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews.v1_route
                            )
                    }

                }

                //Get Product Rating
                if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductReviewStarRating,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_get_product_reviews_star_ratings.v1_route
                            )
                    }

                }

                //Submit Review
                if (store.api_version_info.api_ams_wc_post_product_reviews.v1_status == 1) {
                    if (store.api_version_info.api_ams_wc_post_product_reviews.v1_route != "") {
                        NewSharedPreference.getInstance()
                            .putString(
                                Constants.getCustomerProductSubmitReviewApi,
                                apiV1Url + "/" + store.api_version_info.api_ams_wc_post_product_reviews.v1_route
                            )
                    }

                }

            }
        } catch (e: Exception) {
        }
    }

}
