/*
 * Wraps three injected HTTP client interfaces so callers get RxJava Singles for catalogue, blog,
 * page, checkout, account and portal requests. Many read methods take a base path stored in
 * NewSharedPreference, append the caller's fragment with a fixed separator or paging suffix, log
 * the result at error level and pass it to an AmsApi method. Others take a complete URL from the
 * caller and only log and forward it. Body-carrying methods pass the JSON media type string, a URL
 * and a request object, and no Single is subscribed here, so threading and error handling stay
 * with the caller.
 */
package com.tornerex.app217094.Mvvm.services

import android.util.Log

import com.tornerex.app217094.Mvvm.model.CustomerExtraData
import com.tornerex.app217094.Mvvm.model.CustomerProductRatingResponse
import com.tornerex.app217094.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.tornerex.app217094.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerGoogleLogInRequest
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.tornerex.app217094.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestAppListModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignInModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.tornerex.app217094.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import com.tornerex.app217094.Mvvm.model.response.ApplicableShippingMethodsResponse.ShippingMethodsResponse
import com.tornerex.app217094.Mvvm.model.response.BottomSearchListData
import com.tornerex.app217094.Mvvm.model.response.CountryDataResponse.CustomerCountryDataResponse
import com.tornerex.app217094.Mvvm.model.response.Coupon.CouponMessageResponseModel
import com.tornerex.app217094.Mvvm.model.response.Coupon.CouponResponseModel
import com.tornerex.app217094.Mvvm.model.response.CreateOrderResponse.CustomerCreateOrderResponse
import com.tornerex.app217094.Mvvm.model.response.CustomCheckout.CustomerCheckoutFields
import com.tornerex.app217094.Mvvm.model.response.CustomerBlogListResponse.BlogListResponseModel
import com.tornerex.app217094.Mvvm.model.response.CustomerCategoryResponse.CustomerCategoryResponseModel
import com.tornerex.app217094.Mvvm.model.response.CustomerChangePasswordResponse.CustomerChangePasswordResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerAuthCookiesResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerGoogleLoginResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.tornerex.app217094.Mvvm.model.response.Pages.PagesData
import com.tornerex.app217094.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListCheckResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalAppListResponseModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalLogoutResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductResonseModel
import com.tornerex.app217094.Mvvm.model.response.ProductResponse.ProductReviewsResponseModel
import com.tornerex.app217094.Mvvm.model.response.ReviewSubmit.SubmitReviewSubmitResponse
import com.tornerex.app217094.Mvvm.model.response.RewardRedeem.RewardRedeemResponseModel
import com.tornerex.app217094.Mvvm.model.response.Rewards.RewardRedeem
import com.tornerex.app217094.Mvvm.model.response.SettingResponseModel.SettingResponse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuCategoryRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuIncludeRespnse
import com.tornerex.app217094.Mvvm.model.response.SideMenuResponseModel.CustomerSideMenuRespnse
import com.tornerex.app217094.Mvvm.model.response.TaxonomyAndPostResponse.CategoriesTaxonomy
import com.tornerex.app217094.Mvvm.model.response.UserDetails.CustomerUserDetailsModel
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass
import com.example.mvvmsamplebypraroop.di.ApiModule
import com.example.mvvmsamplebypraroop.di.DaggerApiComponent
import com.google.gson.JsonObject

import io.reactivex.Single

import javax.inject.Inject

/**
 * Holds no state apart from the three injected clients. Every method only builds a string and
 * forwards it, so one instance can serve any number of calls in any order.
 */
class AmsServices {
    /**
     * Store client. getDefaultData and every method that takes or builds a URL go through it.
     */
    @Inject
    lateinit var api: AmsApi

    /**
     * Portal client. Its methods receive only a request model, never a URL from this class.
     */
    @Inject
    lateinit var apiPortal: PortalAmsApi

    /**
     * Social-login client, used only by changeGoogleLogin.
     */
    @Inject
    lateinit var apiPortalGoogle: PortalSocialApi

    /**
     * The injection runs during construction, so the three lateinit fields are filled before any
     * method can read them. Reading one without injection would throw
     * UninitializedPropertyAccessException.
     */
    init {
        // A new component is created for each AmsServices instance rather than shared through this
        // class.
        DaggerApiComponent.create().inject(this)
    }

    /**
     * Takes no arguments, so the endpoint is not chosen or logged here.
     */
    fun getDefaultData(): Single<DataStore> = api.getDefaultData();
    /**
     * This is the pass-through pattern: url arrives complete, is logged and is handed over
     * unchanged. toString() on a String returns the same text.
     */
    fun getRedeemData(url: String): Single<RewardRedeem> {
        Log.e("RewardData", url.toString())
        return api.getRewardReedemData(url)
    }

    /**
     * menuKey is placed after "?" with no encoding, so it must already be a ready, encoded query.
     * For example, "menu=main" becomes the stored side-menu path + "?menu=main".
     */
    fun getSideMenuData(
        menuKey: String
    ): Single<List<CustomerSideMenuRespnse>> {
        Log.e(
            "SideMenuApi",
            NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK).toString() +
                    NewSharedPreference.getInstance().getString(Constants.customerSideMenuApi)
                        .toString() + "?" + menuKey
        )
        // The preference is read again here rather than reused from the log expression, so the
        // request uses whatever value is stored at this moment.
        return  api.getCustomerSideData(
           NewSharedPreference.getInstance().getString(Constants.customerSideMenuApi)
               .toString() + "?" + menuKey
       )
    }

    /**
     * Unlike getSideMenuData, the caller builds the whole URL and this method only logs and
     * forwards it.
     */
    fun getSideMenuCatData(url: String): Single<List<CustomerSideMenuCategoryRespnse>> {
        Log.e("SideMenuCategoryUrl", url.toString())
        return api.getCustomerSideMenuData(url)
    }

    /**
     * stringvalue follows "?" directly, so it must not start with its own "?" and must already be
     * encoded.
     */
    fun getSideMenuPagesData(
        stringvalue: String
    ): Single<List<CustomerSideMenuIncludeRespnse>> {
        Log.e(
            "SideMenuPagesData",
            NewSharedPreference.getInstance().getString(Constants.customerSideMenuPagesApi)
                .toString() + "?" + stringvalue
        )
        return api.getCustomerSideMenuPagesData(
            NewSharedPreference.getInstance().getString(Constants.customerSideMenuPagesApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * The coupon code becomes a path part after "/", so "SAVE10" yields the coupon path +
     * "/SAVE10". getSubmitCouponValidationmessage builds the identical URL. The two differ only in
     * decoding: a list of coupons here, one message object there.
     */
    fun getSubmitCouponData(
        stringvalue: String
    ): Single<List<CouponResponseModel>> {
        Log.e(
            "CouponApi",
            NewSharedPreference.getInstance().getString(Constants.couponApi)
                .toString() + "/" + stringvalue
        )
        return api.getCustomerSubmitCouponData(
            NewSharedPreference.getInstance().getString(Constants.couponApi)
                .toString() + "/" + stringvalue
        )
    }

    /**
     * Uses the same couponApi + "/" + code URL as getSubmitCouponData, but asks AmsApi to read the
     * reply as a single CouponMessageResponseModel.
     */
    fun getSubmitCouponValidationmessage(
        stringvalue: String
    ): Single<CouponMessageResponseModel> {
        Log.e(
            "CouponApi",
            NewSharedPreference.getInstance().getString(Constants.couponApi)
                .toString() + "/" + stringvalue
        )
        return api.getCustomerSubmitCouponMessage(
            NewSharedPreference.getInstance().getString(Constants.couponApi)
                .toString() + "/" + stringvalue
        )
    }


    /**
     * The query always fixes page 1 with 50 per page, and stringvalue is appended after
     * per_page=50, so extra filters must start with "&". For example, "&category=12" gives
     * "?page=1&per_page=50&category=12". Passing an empty string leaves only the paging pair.
     */
    fun getProductList(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "ProductSearchApi",
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?page=1&per_page=50" + stringvalue
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?page=1&per_page=50" + stringvalue
        )
    }

    /**
     * No separator is inserted between the custom-post path and stringvalue, so the caller must
     * supply any leading "/" or "?". The reply is decoded as the same product list type as
     * getProductList.
     */
    fun getProductFromBotttomList(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "BottomProductProduct",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() +  stringvalue
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() +  stringvalue
        )
    }

    /**
     * The three strings fill page, per_page and product_id in that order. ("1","10","42") gives
     * "?page=1&per_page=10&product_id=42". Nothing checks that the values are numeric.
     */
    fun getProductReviewList(
        pageStartCount: String,
        pageEndCount: String,
        stringvalue: String
    ): Single<List<ReviewModelClass>> {
        Log.e(
            "ProductReviewsApi",
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewApi)
                .toString() + "?page=" + pageStartCount + "&per_page=" + pageEndCount + "&product_id=" + stringvalue
        )
        return api.getProductsReviewsDetailList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductReviewApi)
                .toString() + "?page=" + pageStartCount + "&per_page=" + pageEndCount + "&product_id=" + stringvalue
        )
    }

    /**
     * Uses the search path rather than the products path. stringvalue carries the whole query
     * after "?".
     */
    fun getProductSearchList(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "SearchProductsApi",
            NewSharedPreference.getInstance().getString(Constants.getCustomerSearchProductApi)
                .toString() + "?" + stringvalue
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerSearchProductApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * Same products path as getProductList but without the fixed paging. stringvalue must hold the
     * entire query, including page and per_page if they are wanted.
     */
    fun getNewProductSearchList(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "ProductsApi",
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?" + stringvalue
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * stringvalue is placed as a path part, normally a product id. "42" gives the products path +
     * "/42/variations?per_page=100". The variations are decoded into the same ProductResonseModel
     * list type.
     */
    fun getAttributesProductList(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "attributesUrl",
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "/" + stringvalue + "/variations?per_page=100"
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "/" + stringvalue + "/variations?per_page=100"
        )
    }

    /**
     * stringvalue goes into include= unchanged, so several ids must already be joined by the
     * caller. For example, "5,9" gives "?include=5,9".
     */
    fun getCustomerRelatedProductData(
        stringvalue: String
    ): Single<List<ProductResonseModel>> {
        Log.e(
            "RelatedProduct",
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?include=" + stringvalue
        )
        return api.getProductsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerProductsApi)
                .toString() + "?include=" + stringvalue
        )
    }

    /**
     * Returns one product rather than a list, and builds on the details path rather than the
     * products path. The id follows "/".
     */
    fun getCustomerProductDetailsData(
        stringvalue: String
    ): Single<ProductResonseModel> {
        Log.e(
            "ProductDetails",
            NewSharedPreference.getInstance().getString(Constants.getCustomerDetailsApi)
                .toString() + "/" + stringvalue
        )
        return api.getProductsDetails(
            NewSharedPreference.getInstance().getString(Constants.getCustomerDetailsApi)
                .toString() + "/" + stringvalue
        )
    }

    /**
     * Same query shape as getProductReviewList, but it uses the review path stored under a
     * different key and decodes into ProductReviewsResponseModel.
     */
    fun getCustomerReviesProductData(
        page: String,
        perPage: String,
        productId: String
    ): Single<List<ProductReviewsResponseModel>> {
        // The query opens with "?page=", followed by per_page and product_id.
        Log.e(
            "ReviewsUrl",
            NewSharedPreference.getInstance().getString(Constants.getCustomerReviewApi)
                .toString() + "?page=" + page + "&per_page=" + perPage + "&product_id=" + productId
        )
        return api.getProductsReviewsList(
            NewSharedPreference.getInstance().getString(Constants.getCustomerReviewApi)
                .toString() + "?page=" + page + "&per_page=" + perPage + "&product_id=" + productId
        )
    }


    /**
     * getBlogList and getBlogData build the same blogs path + "?" + stringvalue URL. They differ
     * only in which AmsApi method receives it.
     */
    fun getBlogList(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "BlogsApi",
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?" + stringvalue
        )
        return api.getBlogList(
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * Fixes the parameter name to categories, so stringvalue is just the value. For example, "7"
     * gives "?categories=7".
     */
    fun getRelatedBlogList(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "BlogsApis",
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?categories=" + stringvalue
        )
        return api.getBlogList(
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?categories=" + stringvalue
        )
    }

    /**
     * Same URL as getBlogList, sent through AmsApi.getBlogData instead.
     */
    fun getBlogData(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "BlogData",
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?" + stringvalue
        )
        return api.getBlogData(
            NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * getPageData and getPageData_ build the identical pages path + "?" + stringvalue URL and
     * return the same type. Only the AmsApi method differs.
     */
    fun getPageData(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "GetPagesData",
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + "?" + stringvalue
        )
        return api.getPageData(
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + "?" + stringvalue
        )
    }
    /**
     * Identical URL to getPageData, passed to AmsApi.getPageData_.
     */
    fun getPageData_(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "GetPagesData_",
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + "?" + stringvalue
        )
        return api.getPageData_(
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + "?" + stringvalue
        )
    }

    /**
     * Returns a single object, with stringvalue as the path part after "/".
     */
    fun getCustomPostData(
        stringvalue: String
    ): Single<BlogListResponseModel> {
        Log.e(
            "GetCustomPostData",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue

        )
        return api.getCustomPostData(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue
        )
    }



    /**
     * The fixed text is appended to the website link with no separator, so the stored link must
     * end with "/" for a well-formed URL. stringvalue supplies the query after "?", such as
     * "product_id=42".
     */
    fun getRatingStars(
        stringvalue: String
    ): Single<CustomerProductRatingResponse> {
        Log.e(
            "RatingStartApi",
            NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)
                .toString() + "products/reviews/star-ratings?" + stringvalue
        )
        return api.getRatingStars(
            NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)
                .toString() + "products/reviews/star-ratings?" + stringvalue
        )
    }

    /**
     * The request appends "&page=1&per_page=50" after stringvalue, so stringvalue must already
     * contain the "?" that opens the query. For example, "categories?post=3" gives the custom-post
     * path + "/categories?post=3&page=1&per_page=50".
     */
    fun getTaxonomyList(
        stringvalue: String
    ): Single<List<BlogListResponseModel>> {
        Log.e(
            "TaxonomyList",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + stringvalue + "&page=1&per_page=50"
        )
        return api.getTaxonomyList(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue + "&page=1&per_page=50"

        )
    }

    /**
     * The fixed suffix starts with "?&", so stringvalue should be a bare path part with no query.
     * "about" gives the pages path + "/about?&page=1&per_page=50".
     */
    fun getPagesListList(
        stringvalue: String
    ): Single<List<PagesData>> {
        Log.e(
            "PagesDataListPage",
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + stringvalue  + "?&page=1&per_page=50"
        )
        return api.getPagesList(
            NewSharedPreference.getInstance().getString(Constants.getPagesApi)
                .toString() + "/" + stringvalue + "?&page=1&per_page=50"

        )
    }

    /**
     * Builds like getTaxonomyList on the custom-post path, so stringvalue must include its own
     * "?". The reply is decoded as PagesData instead of blog items.
     */
    fun getPagesListList1(
        stringvalue: String
    ): Single<List<PagesData>> {
        Log.e(
            "PagesDataList",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + stringvalue + "&page=1&per_page=50"
        )
        return api.getPagesList(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue + "&page=1&per_page=50"

        )
    }

    /**
     * Only "/" is added before stringvalue, so any query belongs inside stringvalue. No paging is
     * forced here.
     */
    fun getBottomSearchList(
        stringvalue: String
    ): Single<List<BottomSearchListData>> {
        Log.e(
            "TaxonomyList",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + stringvalue
        )
        return api.getSearchList(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue
        )
    }

    /**
     * The suffix opens the query itself, so stringvalue is a bare path part. For example, "tags"
     * gives the custom-post path + "/tags?page=1&per_page=100".
     */
    fun getTaxonomyCategoryList(
        stringvalue: String
    ): Single<List<CategoriesTaxonomy>> {
        // The log shows per_page=50 while the request asks for 100.
        Log.e(
            "TaxonomyList",
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + stringvalue + "?page=1&per_page=50"
        )
        return api.getTagsTaxonomyList(
            NewSharedPreference.getInstance().getString(Constants.getCustomPostApi)
                .toString() + "/" + stringvalue + "?page=1&per_page=100"

        )
    }


    /**
     * The caller passes the full URL, and it is written to the log exactly as given.
     */
    fun getAuthCookies(
        stringvalue: String
    ): Single<CustomerAuthCookiesResponse> {
        Log.e(
            "AuthCookies",
            stringvalue
        )
        return api.getAuthCookies(
            stringvalue
        )
    }

    /**
     * This is the only method built on ApiModule.baseUrl() rather than a stored preference.
     * "user/" is joined without a separator, so the base URL needs a trailing "/".
     */
    fun getAccountDelete(
        stringvalue: String
    ): Single<CustomerUserDetailsModel> {
        // stringvalue is appended directly as the last path part. It is also not logged.
        return api.getAccountDelete(
           ApiModule.baseUrl() + "user/" + stringvalue
        )
    }

    /**
     * Like the methods below it up to getMyOrders, this one takes a complete URL, logs it and
     * forwards it unchanged.
     */
    fun getUserDetails(
        stringvalue: String
    ): Single<CustomerUserDetailsModel> {
        Log.e(
            "UserProfileDetails",
            stringvalue
        )
        return api.getUserDetails(
            stringvalue
        )
    }

    /**
     * The checkout fields come back as one CustomerCheckoutFields object, not a list.
     */
    fun getCheckoutFields(
        stringvalue: String
    ): Single<CustomerCheckoutFields> {
        Log.e(
            "CheckOutField",
            stringvalue
        )
        return api.getCheckoutFields(
            stringvalue
        )
    }

    /**
     * Logout replies with CustomerUserDetailsModel, the same type as getUserDetails and
     * getAccountDelete.
     */
    fun getUserLogout(
        stringvalue: String
    ): Single<CustomerUserDetailsModel> {
        Log.e(
            "LogoutApi",
            stringvalue
        )
        return api.getUserLogout(
            stringvalue
        )
    }


    /**
     * The caller's URL is forwarded unchanged, and the reply is a list of country entries.
     */
    fun getCountryData(
        stringvalue: String
    ): Single<List<CustomerCountryDataResponse>> {
        Log.e(
            "CountryApi",
            stringvalue
        )
        return api.getCountryData(
            stringvalue
        )
    }

    /**
     * The caller builds the URL, including any paging or customer filter.
     */
    fun getMyOrders(
        stringvalue: String
    ): Single<List<CustomerMyOrdersModel>> {
        Log.e(
            "MyOrder",
            stringvalue
        )
        return api.getMyOrders(
            stringvalue
        )
    }

    /**
     * stringvalue is joined directly to the website link with no separator, so either the link
     * ends with "/" or stringvalue starts with one.
     */
    fun getAttributes(
        stringvalue: String
    ): Single<List<CustomerExtraData>> {
        Log.e(
            "AttributesApi",
            NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)
                .toString() + stringvalue
        )
        return api.getAttributes(
            NewSharedPreference.getInstance().getString(Constants.AMS_WEBSITE_LINK)
                .toString() + stringvalue
        )
    }

    /**
     * Full URL from the caller, decoded as a list of payment methods.
     */
    fun getPaymentMethods(
        stringvalue: String
    ): Single<List<PaymentMethodsResponse>> {
        Log.e(
            "PaymentOptionApi",
            stringvalue
        )
        return api.getPaymentMethods(
            stringvalue
        )
    }

    /**
     * The settings and dashboard calls both take a ready URL and return lists.
     */
    fun getSettingData(url: String): Single<List<SettingResponse>> {
        Log.e("SettingApi", url.toString())
        return api.getCustomerSettingData(url)
    }

    fun getDashboardData(url: String): Single<List<DashboardResponseModel>> {
        Log.e("DashBoardUrl", url.toString())
        return api.getCustomerDashboardData(url)
    }

    /**
     * Body-carrying calls pass the JSON media type string, the URL and the request object to
     * AmsApi in that order. Only the URL is logged, never the body.
     */
    fun getCustomerForgetPassword(
        url: String,
        customerForgetPaaawordRequestModel: CustomerForgetPaaawordRequestModel
    ): Single<ForgetResonse> {
        Log.e("ForgetPasswordApi", url)
        return api.requestForgetPassword("application/json", url, customerForgetPaaawordRequestModel)
    }

    /**
     * Same argument order as getCustomerForgetPassword, with a registration model as the body.
     */
    fun getCustomerRegister(
        url: String,
        customerRegisterRequestModel: CustomerRegisterRequestModel
    ): Single<CustomerRegisterResponse> {
        Log.e("RegisterUrl", url)
        return api.requestCustomerRegister("application/json", url, customerRegisterRequestModel)
    }

    /**
     * Login follows the same media type, URL and body pattern.
     */
    fun getCustomerLogin(
        url: String,
        customerloginRegisterrequestmodel: CustomerLoginRegisterRequestModel
    ): Single<CustomerLoginResponse> {
        Log.e("LoginUrl", url)
        return api.requestLoginCustomer("application/json", url, customerloginRegisterrequestmodel)
    }

    /**
     * The order body is a raw Gson JsonObject, so its fields are not checked by any type here.
     * getCreateGuestOrder differs only in the AmsApi method it calls.
     */
    fun getCreateOrder(
        url: String,
        createOrderRequest: JsonObject
    ): Single<CustomerCreateOrderResponse> {
        Log.e("CreateOrder", url)
        return api.getCreateOrder("application/json", url, createOrderRequest)
    }

    /**
     * Guest checkout sends the same kind of JsonObject body and gets the same
     * CustomerCreateOrderResponse type back.
     */
    fun getCreateGuestOrder(
        url: String,
        createOrderGuestRequest: JsonObject
    ): Single<CustomerCreateOrderResponse> {
        Log.e("CreateGuestOrder", url)
        return api.getCreateGuestOrder("application/json", url, createOrderGuestRequest)
    }

    /**
     * Typed request body, with the reply decoded as a list of shipping methods.
     */
    fun getApplicableShippingMethods(
        url: String,
        shippingMethodRequest: ShippingMethodsRequest
    ): Single<List<ShippingMethodsResponse>> {
        Log.e("ApplicableShippingRequest", url)
        return api.getApplicableShippingMethods("application/json", url, shippingMethodRequest)
    }

    /**
     * Same pattern with a typed verify model.
     */
    fun getCustomerUserVerify(
        url: String,
        customerUserVerifyRequest: CustomerUserVerifyRequest
    ): Single<CustomerUserVerifyReponse> {
        Log.e("UserVerify", url)
        return api.getCustomerUserVerify("application/json", url, customerUserVerifyRequest)
    }

    /**
     * The portal methods forward only the model to PortalAmsApi. They add no URL, media type
     * string or logging.
     */
    fun portalSignUp(submitOtpModel: RequestSignUpModel): Single<SignUpResponse> =
        apiPortal.requestPortal(submitOtpModel)

    /**
     * Despite sitting among the portal calls, this one goes through the store client, with a
     * caller-supplied URL and the JSON media type string.
     */
    fun reviewSubmit(url: String,submitOtpModel: ReviewSubmitModel): Single<SubmitReviewSubmitResponse> =
        api.submitReview("application/json", url,submitOtpModel)

    /**
     * Sign-in and sign-up both return SignUpResponse, so callers read the same result shape.
     */
    fun portalSignIn(submitOtpModel: RequestSignInModel): Single<SignUpResponse> =
        apiPortal.requestSignInPortal(submitOtpModel)

    /**
     * Takes the same RequestSignInModel as portalSignIn but returns CheckSignUpResponse.
     */
    fun checkportalSignIn(submitOtpModel: RequestSignInModel): Single<CheckSignUpResponse> =
        apiPortal.checkrequestSignInPortal(submitOtpModel)

    /**
     * The logout body is an untyped JsonObject, unlike the other portal calls.
     */
    fun portalLogout(object_: JsonObject): Single<PortalLogoutResponse> =
        apiPortal.portalLogout(object_)

    /**
     * Change-password uses the store client with the usual media type, URL and body arguments.
     * Only the URL is logged.
     */
    fun changePassword(
        url: String,
        chngPass: CustomerChangePasswordRequest
    ): Single<CustomerChangePasswordResponse> {
        Log.e("ChangePassword", url)
        return api.changePassword("application/json", url, chngPass);
    }

    /**
     * This is the only call routed through apiPortalGoogle. No URL is passed and nothing is
     * logged.
     */
    fun changeGoogleLogin(chngPass: CustomerGoogleLogInRequest): Single<CustomerGoogleLoginResponse> =
        apiPortalGoogle.googleLogin(chngPass)


    /**
     * Returns CustomerUserDetailsModel, the same type as getUserDetails, so the caller can treat
     * the reply as refreshed profile data.
     */
    fun sendProfileData(
        url: String,
        chngPass: CustomerEditProfileRequest
    ): Single<CustomerUserDetailsModel> {
        Log.e("EditProfileData", url)
        return api.sendProfileData("application/json", url, chngPass);
    }

    /**
     * The Facebook and Google sign-up calls take their own request types and both return
     * SignUpResponse.
     */
    fun portalFaceBookSignUp(submitOtpModel: RequestPortalFaceBookSignUpModel): Single<SignUpResponse> =
        apiPortal.requestFaceBookSignupPortal(submitOtpModel)

    fun portalGoogleSignUp(submitOtpModel: RequestPortalGoogleSignUpModel): Single<SignUpResponse> =
        apiPortal.requestGoogleSignupPortal(submitOtpModel)

    /**
     * Forwards the model with no logging.
     */
    fun portalForgetPassword(submitOtpModel: RequestPortalForgetPasswordModel): Single<PortalForgetPasswordResponse> =
        apiPortal.requestPortalForgetPassword(submitOtpModel)

    /**
     * portalAppList and checkportalAppList accept the same RequestAppListModel but decode into
     * different response types.
     */
    fun portalAppList(submitOtpModel: RequestAppListModel): Single<PortalAppListResponseModel> =
        apiPortal.requestAppListPortal(submitOtpModel)

    fun checkportalAppList(submitOtpModel: RequestAppListModel): Single< PortalAppListCheckResponseModel> =
        apiPortal.requestcheckAppListPortal(submitOtpModel)


    /**
     * Full URL from the caller. The reply uses the same category model as getCustomerBlogCatData.
     */
    fun getCustomerMenuCatData(url: String): Single<List<CustomerCategoryResponseModel>> {
        Log.e("CustomerMenuCategoryDate", url.toString())
        return api.getCustomerCategoryData(url)
    }

    /**
     * Shares the CustomerCategoryResponseModel list type with getCustomerMenuCatData but calls a
     * separate AmsApi method.
     */
    fun getCustomerBlogCatData(url: String): Single<List<CustomerCategoryResponseModel>> {
        Log.e("BlogData", url.toString())
        return api.getCustomerBlogCategoryData(url)
    }

    /**
     * The redeem body is a raw JsonObject, and the reply is a list rather than one object.
     */
    fun reedeemReward(url: String, string: JsonObject): Single<List<RewardRedeemResponseModel>> {
        Log.e("RedeemRewardApi", url)
        return api.reedeemReward("application/json", url, string)
    }

    /**
     * Sends a JsonObject describing the cart and decodes one VerifyCartItem reply.
     */
    fun verifyCartItem(
        url: String,
        string: JsonObject
    ): Single<VerifyCartItem> {
        Log.e("VerifyCartItems", url)
        return api.verifyCartItem("application/json", url, string)
    }
    /**
     * Although it fetches one order, it sends a JsonObject body with the media type string. The
     * reply type matches the items returned by getMyOrders.
     */
    fun orderDetails(
        url: String,
        orderDetails: JsonObject
    ): Single<CustomerMyOrdersModel> {
        Log.e("OrderDetails", url)
        return api.orderDetails("application/json", url, orderDetails)
    }

}
