/*
 * Declares the Retrofit endpoints the app uses for store data: products, categories, blogs, pages,
 * account actions, cart checks, shipping, payment, orders, coupons, rewards and reviews. Most
 * methods take the whole request address as an @Url argument, so the caller builds each address.
 * The Retrofit base URL matters only for the fixed paths and for any @Url value that is relative.
 * Every method returns an RxJava Single that emits one parsed response or an error, and the
 * declared result type sets the JSON shape it expects. POST methods take their Content-Type header
 * from the caller, along with either a typed model or a free-form Gson JsonObject body.
 */
package com.tornerex.app217094.Mvvm.services

import com.tornerex.app217094.Mvvm.model.CustomerExtraData
import com.tornerex.app217094.Mvvm.model.CustomerProductRatingResponse
import com.tornerex.app217094.Mvvm.model.request.ApplicableShippingMethodsRequest.ShippingMethodsRequest
import com.tornerex.app217094.Mvvm.model.request.CustomerChangePasswordRequest.CustomerChangePasswordRequest
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerForgetPaaawordRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerLoginRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerRegisterRequestModel
import com.tornerex.app217094.Mvvm.model.request.CustomerLoginSignupRequest.CustomerUserVerifyRequest
import com.tornerex.app217094.Mvvm.model.request.EditProfile.CustomerEditProfileRequest
import com.tornerex.app217094.Mvvm.model.request.ReviewSubmit.ReviewSubmitModel
import com.tornerex.app217094.Mvvm.model.request.SideMenuMOdel.RequestSideMenuModel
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
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerLoginResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerRegisterResponse
import com.tornerex.app217094.Mvvm.model.response.CustomerLoginRegisterResonse.CustomerUserVerifyReponse
import com.tornerex.app217094.Mvvm.model.response.CustomerMyOrders.CustomerMyOrdersModel
import com.tornerex.app217094.Mvvm.model.response.CustomerVerifyCart.VerifyCartItem
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.model.response.ForgetPasswordResponse.ForgetResonse
import com.tornerex.app217094.Mvvm.model.response.Pages.PagesData
import com.tornerex.app217094.Mvvm.model.response.PaymentMethodsResponse.PaymentMethodsResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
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
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ReviewModelClass
import com.google.gson.JsonObject

import io.reactivex.Single

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Tag
import retrofit2.http.Url

/**
 * Retrofit supplies the implementation at runtime, and the methods keep no state between calls, so
 * each call depends only on its arguments.
 */
interface AmsApi {




    /**
     * Returns a Single, so the call is deferred until the Single is subscribed.
     */
    @GET
    fun getProductsListDemo(
        @Url getProductsListDemo:
        String,
    ): Single<List<ProductResonseModel>>

    /**
     * This fixed relative path is resolved against the Retrofit base URL and sends no parameters,
     * so the server alone decides the DataStore it returns.
     */
    @GET("default")
    fun getDefaultData(): Single<DataStore>



    /* LOGIN SIGNUP*/

    @POST
    fun requestCustomerRegister(
        @Header("Content-Type") content_type: String,
        @Url registerApi: String,
        @Body customerRegisterRequestModel: CustomerRegisterRequestModel,
    ): Single<CustomerRegisterResponse>

    /**
     * The caller supplies the Content-Type value and the login address, and the Retrofit converter
     * serializes the body model, so the model's field names decide the JSON keys.
     */
    @POST
    fun requestLoginCustomer(
        @Header("Content-Type") content_type: String,
        @Url loginApi: String,
        @Body customerLoginRegisterRequestModel: CustomerLoginRegisterRequestModel,
    ): Single<CustomerLoginResponse>

    @POST
    fun requestForgetPassword(
        @Header("Content-Type") content_type: String,
        @Url loginApi: String,
        @Body requestForgetModel: CustomerForgetPaaawordRequestModel,
    ): Single<ForgetResonse>

    /* LOGIN SIGNUP*/


    @POST
    fun getCustomerUserVerify(
        @Header("Content-Type") content_type: String,
        @Url getUserRequestApi: String,
        @Body customerUserVerifyRequest: CustomerUserVerifyRequest,
    ): Single<CustomerUserVerifyReponse>

    /**
     * The response must be a JSON array; an empty array gives an empty list rather than an error.
     */
    @GET
    fun getCustomerSettingData(
        @Url addressDataApi: String,
    ): Single<List<SettingResponse>>

    /**
     * This takes the same kind of address as getCustomerSideMenuData but parses into
     * CustomerSideMenuRespnse, so the caller must pass the endpoint whose JSON matches this model.
     */
    @GET
    fun getCustomerSideData(
        @Url sidemenuapi: String,
    ): Single<List<CustomerSideMenuRespnse>>

    @GET
    fun getCustomerDashboardData(
        @Url DashboardApi: String,
    ): Single<List<DashboardResponseModel>>

    @GET
    fun getCustomerSideMenuData(
        @Url sideMEnuApi: String,
    ): Single<List<CustomerSideMenuCategoryRespnse>>

    @GET("products/all-categories")
    fun getCustomerCategorySideData(
        @Tag
        requestSideMenuModel: RequestSideMenuModel,
    ): Single<List<CustomerSideMenuCategoryRespnse>>


    /**
     * Same method, path, tag and result type as getCustomerCategorySideData.
     */
    @GET("products/all-categories")
    fun getProductList(
        @Tag
        requestSideMenuModel: RequestSideMenuModel,
    ): Single<List<CustomerSideMenuCategoryRespnse>>


    @GET
    fun getCustomerSideMenuPagesData(
        @Url sideMenuPagesApi: String,
    ): Single<List<CustomerSideMenuIncludeRespnse>>

    @GET
    fun getCustomerSubmitCouponData(
        @Url sidemenuapi: String,
    ): Single<List<CouponResponseModel>>

    /**
     * This expects one JSON object where getCustomerSubmitCouponData expects an array, so an
     * endpoint that answers with an array makes the Single fail with a parse error.
     */
    @GET
    fun getCustomerSubmitCouponMessage(
        @Url sidemenuapi: String,
    ): Single<CouponMessageResponseModel>
    /**
     * Blog categories below reuse this same result model, so both endpoints must return the same
     * JSON shape.
     */
    @GET
    fun getCustomerCategoryData(
        @Url customer_category: String,
    ): Single<List<CustomerCategoryResponseModel>>

    // blog categories
    @GET
    fun getCustomerBlogCategoryData(
        @Url customer_category: String,
    ): Single<List<CustomerCategoryResponseModel>>
    /**
     * Same declaration as getBlogList; the two differ only in name, so the URL passed decides what
     * is fetched.
     */
    @GET
    fun getBlogData(
        @Url productList: String,
    ): Single<List<BlogListResponseModel>>

    @GET
    fun getBlogList(
        @Url productList: String,
    ): Single<List<BlogListResponseModel>>

    /**
     * Logout is a plain GET whose reply is parsed as user details, so anything the server needs
     * must be in the URL or in headers the client adds.
     */
    @GET
    fun getUserLogout(
        @Url productList: String,
    ): Single<CustomerUserDetailsModel>

    /**
     * This HTTP DELETE has no body, so only the URL and any client-added headers identify the
     * account.
     */
    @DELETE
    fun getAccountDelete(
        @Url productList: String,
    ): Single<CustomerUserDetailsModel>

    @GET
    fun getUserDetails(
        @Url productList: String,
    ): Single<CustomerUserDetailsModel>

    @GET
    fun getProductsList(
        @Url productList: String,
    ): Single<List<ProductResonseModel>>

    /**
     * This returns one product object, while getProductsList expects an array from its address.
     */
    @GET
    fun getProductsDetails(
        @Url productList: String,
    ): Single<ProductResonseModel>

    @GET
    fun getCountryData(
        @Url productList: String,
    ): Single<List<CustomerCountryDataResponse>>

    /**
     * This posts the typed change-password model and parses a dedicated response, unlike
     * sendProfileData, which gets back the full user details.
     */
    @POST
    fun changePassword(
        @Header("Content-Type") content_type: String,
        @Url getUserRequestApi: String,
        @Body
        requestChngPass: CustomerChangePasswordRequest,
    ): Single<CustomerChangePasswordResponse>

    /**
     * The edited profile goes out as the body, and the reply is read as CustomerUserDetailsModel,
     * so the caller can refresh its stored user from it.
     */
    @POST
    fun sendProfileData(
        @Header("Content-Type") content_type: String,
        @Url getUserRequestApi: String,
        @Body
        requestChngPass: CustomerEditProfileRequest,
    ): Single<CustomerUserDetailsModel>
    @GET
    fun getRewardReedemData(
        @Url getUserRequestApi: String,
    ): Single<RewardRedeem>

    /**
     * The body is a raw JsonObject, so the caller builds its keys and nothing checks them at
     * compile time; the reply must be a JSON array.
     */
    @POST
    fun reedeemReward(
        @Header("Content-Type") content_type: String,
        @Url getUserRequestApi: String,
        @Body
        requestCityListModel: JsonObject,
    ): Single<List<RewardRedeemResponseModel>>

    @GET
    fun getPagesList(
        @Url productList: String,
    ): Single<List<PagesData>>

    @GET
    fun getSearchList(
        @Url productList: String,
    ): Single<List<BottomSearchListData>>


    @GET
    fun getTagsTaxonomyList(
        @Url productList: String,
    ): Single<List<CategoriesTaxonomy>>

    /**
     * Taxonomy results are parsed with the blog list model, so this endpoint must return posts in
     * that shape.
     */
    @GET
    fun getTaxonomyList(
        @Url taxonomyApi: String,
    ): Single<List<BlogListResponseModel>>



    // custom post

    @GET
    fun getCustomPostData(
        @Url productList: String,

    ): Single<BlogListResponseModel>


    // pages

    @GET
    fun getPageData(
        @Url productList: String,

    ): Single<List<BlogListResponseModel>>

    /**
     * Same declaration as getPageData except for the name.
     */
    @GET
    fun getPageData_(
        @Url productList: String,

    ): Single<List<BlogListResponseModel>>

    // Authentication
    @GET
    fun getAuthCookies(
        @Url getUserRequestApi: String,

    ): Single<CustomerAuthCookiesResponse>

    // Attributes
    @GET
    fun getAttributes(
        @Url productList: String,
    ): Single<List<CustomerExtraData>>

    // Applicable shipping methods
    @POST
    fun getApplicableShippingMethods(
        @Header("Content-Type") content_type: String,
        @Url productList: String,
        @Body
        shippingMethodRequest: ShippingMethodsRequest,
    ): Single<List<ShippingMethodsResponse>>

    // Payment methods
    @GET
    fun getPaymentMethods(
        @Url productList: String,

    ): Single<List<PaymentMethodsResponse>>

    // create order
    @POST
    fun getCreateOrder(
        @Header("Content-Type") content_type: String,
        @Url sideMenuPagesApi: String,
        @Body
        createOrderRequest: JsonObject,
    ): Single<CustomerCreateOrderResponse>

    // my orders
    @GET
    fun getMyOrders(
        @Url myOrdersApi: String,
    ): Single<List<CustomerMyOrdersModel>>

    // checkout page fields
    @GET
    fun getCheckoutFields(
        @Url checkoutApi: String,
    ): Single<CustomerCheckoutFields>

    // create guest order
    @POST
    fun getCreateGuestOrder(
        @Header("Content-Type") content_type: String,
        @Url createGuestOrderApi: String,
        @Body
        createOrderGuestRequest: JsonObject,
    ): Single<CustomerCreateOrderResponse>

    // verify cart item
    @POST
    fun verifyCartItem(
        @Header("Content-Type") content_type: String,
        @Url verifyCartApi: String,
        @Body
        requestCityListModel: JsonObject,
    ): Single<VerifyCartItem>

    /**
     * This parses into the response model package, while getProductsReviewsDetailList parses into
     * ReviewModelClass from the product screen package.
     */
    @GET
    fun getProductsReviewsList(
        @Url productList: String,
    ): Single<List<ProductReviewsResponseModel>>

    /**
     * Order details are fetched by POST with a caller-built JsonObject, and a single order model
     * comes back rather than a list.
     */
    @POST
    fun orderDetails(
        @Header("Content-Type") content_type: String,
        @Url orderDetailsApi: String,
        @Body
        orderDetails: JsonObject,
    ): Single<CustomerMyOrdersModel>

    @GET
    fun getProductsReviewsDetailList(
        @Url productList: String,
    ): Single<List<ReviewModelClass>>

    /**
     * The typed review model is serialized as the body, and the call needs the caller's
     * Content-Type header like the other POST methods.
     */
    @POST
    fun submitReview(
        @Header("Content-Type") content_type: String,
        @Url getUserRequestApi: String,
        @Body
        shippingMethodRequest: ReviewSubmitModel,
    ): Single<SubmitReviewSubmitResponse>

    /**
     * This expects one rating object, not an array.
     */
    @GET
    fun getRatingStars(
        @Url productList: String,
    ): Single<CustomerProductRatingResponse>


}
