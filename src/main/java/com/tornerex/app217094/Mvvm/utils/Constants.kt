package com.tornerex.app217094.Mvvm.utils

/**
 * Names shared by the screens: the NewSharedPreference keys (each key is its own name), the
 * Intent and Bundle extra keys, and two values.
 */
object Constants {

    /** Sent as X-App-Code-Ver and shown as the app version. */
    const val APP_CODE_VERSION = "1"

    /** The store's currency symbol as text (the stored one, currencySymbolKey, may hold HTML entities). */
    var currencySymbol = ""

    // The store's API routes, written when the store settings are loaded.
    const val getLoginApi = "getLoginApi"
    /**
     * Each route key holds route text saved from the store settings. Reading one before that save
     * gives "" from NewSharedPreference.getString.
     */
    const val getRegisterApi = "getRegisterApi"
    const val dashBoardApi = "dashBoardApi"
    const val getCountryApi = "getCountryApi"
    const val getPaymentGateWayApi = "getPaymentGateWayApi"
    const val getCustomerSettingApi = "getCustomerSettingApi"
    const val getApplicableShippingApi = "getApplicableShippingApi"
    const val getVerifyCartItemApi = "getVerifyCartItemApi"
    const val getOrderDetailsApi = "getOrderDetailsApi"
    const val getCreateGuestOrderApi = "getCreateGuestOrderApi"
    const val getCreateOrderApi = "getCreateOrderApi"
    const val getMyOrderApi = "getMyOrderApi"
    const val couponApi = "couponApi"
    const val customerSideMenuApi = "customerSideMenuApi"
    const val customerGetAllCategoryApi = "customerGetAllCategoryApi"
    const val getBlogsApi = "getBlogsApi"
    const val getPagesApi = "getPagesApi"
    const val customerSideMenuPagesApi = "customerSideMenuPagesApi"
    const val getAllBlogCategoryApi = "getAllBlogCategoryApi"
    const val customerRewardsSettingApi = "customerRewardsSettingApi"
    const val getEffectiveDiscountApi = "getEffectiveDiscountApi"
    const val getCustomPostApi = "getCustomPostApi"
    const val getCustomPostDetailsApi = "getCustomPostDetailsApi"
    const val getVerifyUserApi = "getVerifyUserApi"
    const val getUserProfileApi = "getUserProfileApi"
    const val getUserProfileDetailsApi = "getUserProfileDetailsApi"
    const val getUserAuthApi = "getUserAuthApi"
    const val getUserChangePasswordApi = "getUserChangePasswordApi"
    const val logoutApi = "logoutApi"
    const val getCheckOutFieldApi = "getCheckOutFieldApi"
    const val customerForgetPasswordApi = "customerForgetPasswordApi"
    const val getCustomerProductsApi = "getCustomerProductsApi"
    const val getCustomerProductReviewApi = "getCustomerProductReviewApi"
    const val getCustomerReviewApi = "getCustomerReviewApi"
    const val getCustomerSearchProductApi = "getCustomerSearchProductApi"
    const val getCustomerDetailsApi = "getCustomerDetailsApi"
    const val getCustomerProductReviewStarRating = "getCustomerProductReviewStarRating"
    const val getCustomerProductSubmitReviewApi = "getCustomerProductSubmitReviewApi"

    // Store settings and session values.
    const val AMS_CLIENT_ID = "AMS_CLIENT_ID"
    const val AMS_CLIENT_SECRET = "AMS_CLIENT_SECRET"
    const val AMS_CLIENT_ID_PARENT = "AMS_CLIENT_ID_PARENT"
    const val AMS_CLIENT_SECRET_PARENT = "AMS_CLIENT_SECRET_PARENT"
    const val AMS_WEBSITE_LINK = "AMS_WEBSITE_LINK"
    const val VERSIONNAME = "VERSIONNAME"
    /**
     * NewSharedPreference.isLoggedIn() returns this flag, and removeloginsession() clears it.
     */
    const val IS_GUEST = "IS_GUEST"
    /**
     * Values are stored under these exact texts. Changing the spelling of a key here would leave
     * values already saved on devices unread.
     */
    const val IS_NOT_FIRSTITME = "IS_NOT_FIRSTITME"
    const val IS_PORTAL_SESSION = "IS_PORTAL_SESSION"
    const val PORTAL_TOKEN = "PORTAL_TOKEN"
    const val SHIPPING_ENABLE = "SHIPPING_ENABLE"
    const val isChecked = "isChecked"
    const val isLogin = "isLogin"
    const val screenSize = "screenSize"
    const val isThemeVariation = "isThemeVariation"
    const val lookId = "lookId"
    const val lookIdNew = "lookIdNew"
    const val isLoginTure = "isLoginTure"
    const val currencySymbolKey = "currencySymbolKey"
    const val languageCode = "languageCode"
    const val languageTitle = "languageTitle"
    const val location = "location"
    const val rewardDiscountAmount = "rewardDiscountAmount"
    const val rewardPointsToCalculate = "rewardPointsToCalculate"
    /**
     * customerId, email, name, lname, rewardPoints, isLogin and isLoginTure belong to the session
     * and are cleared by removeloginsession(). The other keys here outlive logout.
     */
    const val rewardPoints = "rewardPoints"
    const val customerId = "customerId"
    const val email = "email"
    const val name = "name"
    const val lname = "lname"
    const val COUPON_SUM = "COUPON_SUM"
    const val wcMessage = "wcMessage"
    const val stockStatus = "stockStatus"
    const val siteName = "siteName"
    const val FILTERSELECTED = "FILTERSELECTED"
    const val finalUrl = "finalUrl"
    const val itemId = "itemId"
    const val item_title = "item_title"
    const val item_name = "item_name"
    const val rest_base = "rest_base"
    const val post_type = "post_type"
    const val slug = "slug"
    const val bottomItemType = "bottomItemType"
    const val patterType = "patterType"
    const val currencyPosition = "currencyPosition"
    const val priceDecimalDigit = "priceDecimalDigit"
    const val taxDisplayInProductPrice = "taxDisplayInProductPrice"
    const val productReviewsOnOff = "productReviewsOnOff"
    const val showOutOfStock = "showOutOfStock"
    const val ddiscount_Badge_Text_Colour = "ddiscount_Badge_Text_Colour"
    const val discount_Badge_Bg_Colour = "discount_Badge_Bg_Colour"
    const val wooCommerceStockFormat = "wooCommerceStockFormat"
    const val wooCommerceNotiFyStockFormat = "wooCommerceNotiFyStockFormat"
    const val multi_continue = "multi_continue"
    const val SELECTED_NEW_PRODUCT_ID = "SELECTED_NEW_PRODUCT_ID"
    const val SELECTED_NEW_PRODUCT_NAME = "SELECTED_NEW_PRODUCT_NAME"
    const val SELECTED_NEW_VENDOR_ID = "SELECTED_NEW_VENDOR_ID"
    const val isLoadStatus = "isLoadStatus"
    /**
     * The stored text is "DefaultFail", which differs in case from the constant's name. Only this
     * exact text reads the saved value.
     */
    const val defaultFail = "DefaultFail"
    const val defaultFailCode = "defaultFailCode"

    // Spelling variants used for the same keys.
    const val Location = location
    /**
     * Each variant is the same string as its base, so both names read and write one preference
     * entry.
     */
    const val LanguageCode = languageCode
    const val RewardDiscountAmount = rewardDiscountAmount
    const val RewardPointsToCalculate = rewardPointsToCalculate

    // Intent and Bundle extra keys.
    const val TITLE = "TITLE"
    const val CATEGORY_ID = "CATEGORY_ID"
    /**
     * sectionName and SECTION_NAME are different keys, as are CATEGORY_ID and CATEGORIES_ID. An
     * extra put under one is not found under the other.
     */
    const val sectionName = "sectionName"
    const val SECTION_NAME = "SECTION_NAME"
    const val SECTION_NAME_LABEL = "SECTION_NAME_LABEL"
    const val CATEGORIES_ID = "CATEGORIES_ID"
    const val STICKY = "STICKY"
    const val searchKeyBoard = "searchKeyBoard"
    const val ID = "ID"
    const val CATEGORY_NAME = "CATEGORY_NAME"
    const val DASHBOARD = "DASHBOARD"
    const val CHECKOUT = "CHECKOUT"
    const val CaregoryPost = "CaregoryPost"

    /** Some callers read these two keys through a call. */
    fun isLoadStatus(): String = isLoadStatus

    /**
     * Returns the key text "isLoginTure" itself, not the stored value. Pass it to
     * NewSharedPreference to read that value.
     */
    fun isLoginTure(): String = isLoginTure
}
