/*
 * Sends portal account requests through AmsServices and publishes each reply into LiveData for the
 * screen to observe. The requests are email sign-in, a check variant of sign-in, email sign-up,
 * Facebook and Google sign-up, and forgot-password. Each public method only forwards its arguments
 * to a private fetch method. That method builds a request model, sets loading to true and
 * subscribes to the service's Single on a new thread, with results handled on the main thread.
 * Sign-in, Google sign-in and the three sign-up flows all write to storeDataModel, so observers
 * see whichever of those replies arrived last; check sign-in and forgot-password have their own
 * fields.
 */
package com.tornerex.app217094.Mvvm.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalFaceBookSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalForgetPasswordModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestPortalGoogleSignUpModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignInModel
import com.tornerex.app217094.Mvvm.model.request.PortalModel.RequestSignUpModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.CheckSignUpResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.PortalForgetPasswordResponse
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.SignUpResponse
import com.tornerex.app217094.Mvvm.services.AmsServices

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class PortalSignInSignUpViewModel : ViewModel(){

    /**
     * Receives the SignUpResponse from sign-in with type "1", signInGoogle, email sign-up,
     * Facebook sign-up and Google sign-up; it holds only the latest of these.
     */
    val storeDataModel = MutableLiveData<SignUpResponse>()
    /**
     * Written only by checkFetchSignInData, which signInData reaches for every type other than
     * "1".
     */
    val checkstoreDataModel = MutableLiveData<CheckSignUpResponse>()
    /**
     * Written only by fetchForgetPasswordData when the forgot-password call succeeds.
     */
    val forgetPasswordDataModel = MutableLiveData<PortalForgetPasswordResponse>()


    /**
     * Collects every subscription created by the fetch methods in this class.
     */
    private val disposable = CompositeDisposable()
    /**
     * Each view model instance builds its own AmsServices here; nothing is injected.
     */
    private val amsServices = AmsServices()

    /**
     * Set to true when any request starts and again on success; set to false only in onError.
     */
    val loading      = MutableLiveData<Boolean>()
    val defaultLoadError = MutableLiveData<Boolean>()


    /**
     * The type is compared as a string. For example, "1" goes to portalSignIn and storeDataModel,
     * while "2", "" or any other value goes to checkportalSignIn and checkstoreDataModel.
     */
    fun signInData(_email:String,_password:String,_user_ip:String,type:String){
        if (type=="1"){
            fetchSignInData(_email,_password,_user_ip)
        }
        else{

            checkFetchSignInData(_email,_password,_user_ip)
        }

    }

    /**
     * Follows the same path as signInData with type "1", and the password is passed through as
     * given.
     */
    fun signInGoogle(_email:String,_password:String,_user_ip:String){
        fetchSignInData(_email,_password,_user_ip)
    }

    /**
     * Email and password sign-up; the six arguments go to RequestSignUpModel in this same order.
     */
    fun defaultData(name:String,email:String,owner:String,password:String,user_ip:String,user_country:String){
        fetchSignupData(name,email,owner,password,user_ip,user_country)
    }

    /**
     * Arguments are forwarded unchanged, and fetchFacebookSignupData decides their order in the
     * request model.
     */
    fun faceBookSignUp(email: String,image: String,
                       name: String,
                       id: String,
                       fb_access_token: String,
                       user_ip: String,
                       user_country: String){
      fetchFacebookSignupData(email, image, name, id, fb_access_token, user_ip, user_country)
    }
    /**
     * Arguments are matched by position, not by name: user_ip fills user_country, googleId fills
     * google_user_id, access_token fills google_complete_data and id fills google_access_token.
     */
    fun googleignUp(
            name       : String,
            imageUrl : String,
            user_ip     : String,
            email      : String,
            googleId    : String,
            access_token : String,
            id : String
    ){
      fetchGoogleSignupData(name, imageUrl, user_ip, email, googleId, access_token, id)
    }

    /**
     * Builds a request that holds only the email and sends it to portalForgetPassword.
     */
    fun forgetPassword(_email:String){
        fetchForgetPasswordData(_email)
    }


    private fun fetchGoogleSignupData(
            google_name       : String,
            google_image_url : String,
            user_country     : String,
            google_email      : String,
            google_user_id    : String,
            google_complete_data : String,
            google_access_token : String) {

        // The request model receives the parameters in the order this method declares them.
        val data = RequestPortalGoogleSignUpModel(google_name,google_image_url,user_country,google_email,google_user_id,google_complete_data,google_access_token)

        // Set before subscribing so the screen can show progress before any reply arrives.
        loading.value = true
        disposable.addAll(
                amsServices.portalGoogleSignUp(data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {

                            // Setting value notifies active observers synchronously, so an
                            // exception thrown inside an observer is caught and logged here
                            // instead of reaching RxJava.
                            override fun onSuccess(value: SignUpResponse) {
                                try {
                                    storeDataModel.value= value
                                    loading.value        = true
                                    Log.e("check", storeDataModel.toString())

                                } catch (e: Exception) {

                                    Log.e("check", e.toString())
                                }
                            }

                            // No value is posted on failure, so storeDataModel keeps whatever an
                            // earlier call left in it.
                            override fun onError(e: Throwable) {
                                loading.value        = false
                                Log.e("checks", e.toString())
                            }
                        }))

    }





    private fun fetchFacebookSignupData(email: String,
                                        facebook_image_url: String,
                                        facebook_name: String,
                                        facebook_user_id: String,
                                        fb_access_token: String,
                                        ip: String,
                                        user_country: String) {
        // ip is passed before fb_access_token here, the opposite of this method's parameter order,
        // so the constructor's positions decide which field gets which value.
        val data = RequestPortalFaceBookSignUpModel(
                email,
                facebook_image_url,
                facebook_name,
                facebook_user_id,
                ip,
                fb_access_token,
                user_country
        )

        loading.value = true
        disposable.addAll(
                amsServices.portalFaceBookSignUp(data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {

                            override fun onSuccess(value: SignUpResponse) {
                                try {
                                    storeDataModel.value= value
                                    loading.value        = true
                                    Log.e("check", storeDataModel.toString())

                                } catch (e: Exception) {

                                    Log.e("check", e.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value        = false
                                Log.e("checks", e.toString())
                            }
                        }))

    }


    /**
     * Shared by signInData with type "1" and by signInGoogle.
     */
    private fun fetchSignInData(_email: String, _password: String, _user_ip: String) {

        val data = RequestSignInModel(_email,_password,_user_ip)

        loading.value = true
        disposable.addAll(
                amsServices.portalSignIn(data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {

                            override fun onSuccess(value: SignUpResponse) {
                                try {
                                    storeDataModel.value        = value
                                    loading.value               = true
                                    Log.e("PortalSignApi", "hit")

                                } catch (e: Exception) {
                                    Log.e("PortalSignApi", e.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value               = false
                                Log.e("PortalSignApiFail", e.toString())
                            }
                        }))
    }


    /**
     * Sends the same RequestSignInModel as fetchSignInData, but to checkportalSignIn, and expects
     * a CheckSignUpResponse.
     */
    private fun checkFetchSignInData(_email: String, _password: String, _user_ip: String) {

        val data = RequestSignInModel(_email,_password,_user_ip)

        loading.value = true
        disposable.addAll(
                amsServices.checkportalSignIn(data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<CheckSignUpResponse>() {

                            // The result goes only to checkstoreDataModel, so observers of
                            // storeDataModel are not notified by this path.
                            override fun onSuccess(value: CheckSignUpResponse) {
                                try {
                                    checkstoreDataModel.value         = value
                                    loading.value               = true
                                    Log.e("PortalSignApi", "hit")

                                } catch (e: Exception) {
                                    Log.e("PortalSignApi", e.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value               = false
                                Log.e("PortalSignApiFail", e.toString())
                            }
                        }))
    }



    /**
     * Builds the email sign-up request, and a successful reply shares storeDataModel with the
     * sign-in and social sign-up flows.
     */
    private fun fetchSignupData(name: String, email: String, owner: String, password: String, user_ip: String,user_country: String) {

        val data = RequestSignUpModel(name,email,owner,password,user_ip,user_country)

        loading.value = true
        disposable.addAll(amsServices.portalSignUp(data)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableSingleObserver<SignUpResponse>() {

                    override fun onSuccess(value: SignUpResponse) {
                        try {
                            storeDataModel.value= value
                            loading.value        = true
                            Log.e("PortalSignUpApi", "hit")

                        } catch (e: Exception) {
                            Log.e("PortalSignUpApi", e.toString())
                        }
                    }

                    override fun onError(e: Throwable) {
                        loading.value        = false
                        Log.e("PortalSignUpApi", e.toString())
                    }
                }))
    }



  /**
   * On success the reply goes to forgetPasswordDataModel; on failure only loading changes.
   */
  private fun fetchForgetPasswordData(_email: String) {

        val data = RequestPortalForgetPasswordModel(_email)

        loading.value = true
        disposable.addAll(
                amsServices.portalForgetPassword(data)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableSingleObserver<PortalForgetPasswordResponse>() {

                            override fun onSuccess(value: PortalForgetPasswordResponse) {
                                try {
                                    forgetPasswordDataModel.value= value
                                    loading.value        = true
                                    Log.e("check", storeDataModel.toString())

                                } catch (e: Exception) {

                                    Log.e("check", e.toString())
                                }
                            }

                            override fun onError(e: Throwable) {
                                loading.value        = false
                                Log.e("checks", e.toString())
                            }
                        }))
    }


}
