/*
 * Runs a forgot-password screen inside NewCustomerLoginActivity: the user enters an email, it is
 * checked locally and then passed to CustomerForgetPasswordViewModel, whose LiveData results drive
 * a progress bar, a toast and a return to the previous screen. onViewCreated calls initViews
 * before setUiColor, because the theming code uses the views and fields that initViews binds.
 * Theming reads a stored DataStore from NewSharedPreference and builds image URLs from its
 * aws_url, user_id, app_id, a directory part and a filename. The stored language code decides
 * whether the email field is laid out right-to-left.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerForgetPasswordViewModel
import com.tornerex.app217094.Mvvm.views.activity.Authentication.NewCustomerLoginActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper
import com.bumptech.glide.Glide
import com.google.android.material.textfield.TextInputLayout

class CustomerForgotPasswordFragment : Fragment() {
    private lateinit var viewModel: CustomerForgetPasswordViewModel
    internal lateinit var inputEmailText: EditText
    internal lateinit var forgotbackgroundimage: ImageView
    internal lateinit var logo_img: ImageView
    var progress: ProgressBar? = null
    internal lateinit var _textForgetPassword: TextView
    internal var _relateSkip: RelativeLayout? = null
    internal var _imageCross: ImageView? = null
    internal var _relativeLogoWithGravity: RelativeLayout? = null
    internal lateinit var forgotContent: TextView
    var submit: Button? = null
    /**
     * Store configuration read in setUiColor; it supplies every theme colour, image name and logo
     * alignment used on this screen.
     */
    private var loginModuleColor: DataStore? = null
    /**
     * lan holds the stored language code, and first and second hold its parts before and after the
     * hyphen.
     */
    var lan: String? = null
    var first: String? = null
    var second: String? = null
    internal var parent_forgot: RelativeLayout? = null
    internal var child_forgot: RelativeLayout? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    companion object {
        fun newInstance(): Fragment {
            return CustomerForgotPasswordFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_customer_forgot_password, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews(view)
        setUiColor()
    }

    private fun initViews(view: View) {
        try {
            // For "ar-SA", first becomes "ar" and second "SA". For "en", indexing [1] throws after
            // first is set, and the catch sets first to the whole code "en".
            lan = NewSharedPreference.getInstance().getString(Constants.languageCode)
            val currentLanguage = lan!!.split("-")
            first = currentLanguage[0]
            second = currentLanguage[1]
        } catch (e: Exception) {
            first = lan
        }

        // ViewModelProvider(this) scopes the view model to this fragment, so each submit reuses
        // the same instance and its LiveData.
        viewModel = ViewModelProvider(this).get(CustomerForgetPasswordViewModel::class.java)
        progress = view.findViewById<ProgressBar>(R.id.progress)
        forgotbackgroundimage = view.findViewById<ImageView>(R.id.forgotbackgroundimage)
        logo_img = view.findViewById<ImageView>(R.id.logo_img)
        _relativeLogoWithGravity = view.findViewById<RelativeLayout>(R.id._relativeLogoWithGravity)
        parent_forgot = view.findViewById<RelativeLayout>(R.id.parent_forgot)
        child_forgot = view.findViewById<RelativeLayout>(R.id.child_forgot)
        inputEmailText = view.findViewById<EditText>(R.id.inputEmailText)
        _textForgetPassword = view.findViewById<TextView>(R.id._textForgetPassword)
        forgotContent = view.findViewById<TextView>(R.id.forgotContent)
        _relateSkip = view.findViewById<RelativeLayout>(R.id._relateSkip)
        _imageCross = view.findViewById<ImageView>(R.id._imageCross)
        submit = view.findViewById<Button>(R.id.submit)
        try {
            // Prefills the field with the stored "isLoginValue" entry; if reading it fails, the
            // field keeps its layout default.
            inputEmailText.setText(NewSharedPreference.getInstance().getString("isLoginValue"));
        } catch (e: Exception) { }

        // Only Arabic and Persian language prefixes switch the email field to right-to-left; every
        // other code keeps the default direction.
        if(first!!.equals("ar")){
            inputEmailText.textDirection = View.TEXT_DIRECTION_RTL
        }else if(first!!.equals("fa")){
            inputEmailText.textDirection = View.TEXT_DIRECTION_RTL
        }
        // The skip control hands off to the host activity's back handling; the cast requires the
        // host to be NewCustomerLoginActivity.
        _relateSkip!!.setOnClickListener{
            (context as NewCustomerLoginActivity).onBackPressed()
        }

        // Only an email that passes validate() reaches the view model, and the keyboard is closed
        // before the request starts.
        submit!!.setOnClickListener{
            if (validate()) {
                Helper.closeKeyboard(requireActivity() as NewCustomerLoginActivity)
                observeForgetPassword(inputEmailText.text.toString())
            }
        }
    }
    /**
     * The whole body sits in one try block, so a missing theme entry or an unparseable colour
     * stops every later styling step without notice, and those views keep their layout defaults.
     */
    private fun setUiColor(){
        try {
            loginModuleColor = NewSharedPreference.getInstance().selectedNewStore
            if (loginModuleColor != null){
                // A non-blank background image name selects the image branch; otherwise only a
                // plain background colour is applied to parent_forgot.
                if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_bg_image != null && loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_bg_image!!.isNotBlank()) {
                    // The parts are joined with slashes only after aws_url, user_id and app_id;
                    // the directory and the filename are appended directly, and a missing
                    // directory becomes an empty string.
                    val backgroundUrl = "${loginModuleColor?.aws_url}/" +
                            "${loginModuleColor!!.theme!!.loginsignup_screen!!.user_id}/" +
                            "${loginModuleColor!!.theme!!.loginsignup_screen!!.app_id}/" +
                            "${loginModuleColor?.aws_directory?.loginRegister?.loginBackground?.background ?: ""}" +
                            "${loginModuleColor?.theme?.loginsignup_screen?.login_screen_bg_image ?: ""}"
                    // With an overlay colour set, child_forgot is painted with it at the
                    // configured opacity; without one, the background image itself is dimmed to
                    // 62%.
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_color != null && loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_color!!.isNotEmpty()){
                        child_forgot!!.setBackgroundColor(Color.parseColor(loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_color))
                        // Convert the opacity percentage into a 0-255 alpha value
                        val opacity = loginModuleColor!!.theme!!.loginsignup_screen!!.opacity_percent!!
                        // Turns a percentage into a 0–255 alpha by integer division: 40 gives 40 *
                        // 255 / 100 = 102, and 50 gives 12750 / 100 = 127.
                        val op = opacity.toInt() * 255 / 100
                        val opacityValue = op.toDouble()
                        var formatted = String.format("%.0f", opacityValue)
                        val actualOp = formatted.toDouble()
                        Log.e("Opacity",actualOp.toString())
                        // The double is turned into text such as "102.0", and ".0" is removed so
                        // that toInt() can parse it, giving 102.
                        child_forgot!!.background.alpha = actualOp.toString().replace(".0","").toInt()
                    }else{
                        forgotbackgroundimage.alpha = .62f
                    }
                    // Glide.with(this) ties the image load to this fragment's lifecycle.
                    Glide.with(this).load(backgroundUrl).into(forgotbackgroundimage)

                }else{
                    // An empty colour string falls back to black; otherwise the value goes through
                    // Helper.colorcodeverify, and a null value is first replaced with "#000000".
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_bg_color == ""){
                        parent_forgot!!.setBackgroundColor(Color.parseColor("#000000"))
                    }else{
                        parent_forgot!!.setBackgroundColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_bg_color?:"#000000")))
                    }
                }
                try {
                    // "center", "right" and "left" map to CENTER, END and START; any other value
                    // leaves the layout's gravity as it is, and an exception falls back to CENTER.
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("center")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                    }
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("right")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.END
                    }
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("left")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.START
                    }
                }catch (e: Exception){
                    _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                }
                // The logo URL follows the same scheme as the background, using the logo
                // directory; without a logo name the logo view is hidden.
                if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_image != null && loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_image!!.isNotBlank()){
                    val logoUrl = "${loginModuleColor?.aws_url}/" +
                            "${loginModuleColor!!.theme!!.loginsignup_screen!!.user_id}/" +
                            "${loginModuleColor!!.theme!!.loginsignup_screen!!.app_id}/" +
                            "${loginModuleColor?.aws_directory?.loginRegister?.loginLogo?.logo ?: ""}" +
                            "${loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_image ?: ""}"
                    Log.e("logoimageurl ",logoUrl)
                    Glide.with(this).load(logoUrl).into(logo_img)
                }else{
                    logo_img.visibility = View.GONE
                }
                try {
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("center")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                    }
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("right")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.END
                    }
                    if (loginModuleColor!!.theme!!.loginsignup_screen!!.login_screen_app_logo_alignment.equals("left")) {
                        _relativeLogoWithGravity!!.gravity = Gravity.START
                    }
                }catch (e: Exception){
                    _relativeLogoWithGravity!!.gravity = Gravity.CENTER
                }

                // The secondary colour, or black when it is missing, tints the email underline and
                // the input layout's hint and background.
                val itemColor = ColorStateList.valueOf(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_secondary_color_v2
                    ?: "#000000")))
                ViewCompat.setBackgroundTintList(inputEmailText, itemColor)
                // requireView() does not throw here, because setUiColor runs from onViewCreated
                // after the view exists.
                requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).defaultHintTextColor = itemColor
                requireView().findViewById<TextInputLayout>(R.id.forgotEmailInputLayout).backgroundTintList = itemColor
                inputEmailText.setTextColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_primary_color_v2)))
                _textForgetPassword.setTextColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_signup_screen_text_color)))
                forgotContent.setTextColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_signup_screen_text_color)))
                inputEmailText.setHintTextColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_primary_color_v2)))
                // The button colour tints both submit and the skip control, and the button text
                // colour applies only to submit.
                submit?.background?.setTint(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_button_color)))
                submit!!.setTextColor(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_button_text_color)))
                _relateSkip!!.background?.setTint(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_button_color as String)))
                _imageCross!!.drawable?.setTint(Color.parseColor(Helper.colorcodeverify(loginModuleColor?.theme?.loginsignup_screen?.login_screen_secondary_color_v2)))
                // Sets the skip control's background alpha to 61 out of 255, so the shared button
                // tint shows only faintly there.
                _relateSkip!!.background.alpha = 61

            }
        }catch (e:Exception){}
    }
    /**
     * Relies on Helper.isValidEmailCom; on failure it focuses the field, shows the valid_email
     * error and returns false.
     */
    private fun validate() : Boolean {
        var valid = true
        if (!Helper.isValidEmailCom(inputEmailText.text.toString())) {
            valid = false
            inputEmailText.requestFocus()
            inputEmailText.setError(getString(R.string.valid_email))
        }
        return valid
    }

    /**
     * Each submit replaces the previous observers. They are tied to this fragment's view
     * lifecycle, so they end when the view is destroyed.
     */
    private fun observeForgetPassword(email: String) {
        viewModel.forgetResponse.removeObservers(viewLifecycleOwner)
        viewModel.defaultLoadError.removeObservers(viewLifecycleOwner)
        viewModel.loading.removeObservers(viewLifecycleOwner)
        // The request starts before the observers are added again; LiveData passes its latest
        // value to an observer when it becomes active, so a result posted in between still
        // arrives.
        viewModel._recoverPassword(email)
        viewModel.forgetResponse.observe(viewLifecycleOwner, Observer {

        })

        // Any load error hides the progress bar; the error value itself is not shown.
        viewModel.defaultLoadError.observe(viewLifecycleOwner, Observer { error ->
            progress!!.visibility = View.GONE
        })

        // The progress bar is made visible only when loading emits false; a true value does
        // nothing here.
        viewModel.loading.observe(viewLifecycleOwner, Observer { showBar ->
            if (showBar == false) {
                progress!!.visibility = View.VISIBLE
            }
        })

        // A non-empty message is shown and the screen returns to the previous one; an empty
        // message is shown while the screen stays open. "{message=Mail sent}" is reduced to "Mail
        // sent" by removing the wrapper text.
        viewModel.forgetResponse.observe(viewLifecycleOwner, Observer { resonse ->
            try{
                if (!resonse.message!!.toString().equals("")) {
                    progress!!.visibility = View.GONE

                    Toast.makeText(requireContext(),resonse.message!!.toString().replace("{message=","").replace("}",""), Toast.LENGTH_LONG).show()
                    (context as NewCustomerLoginActivity).onBackPressed()
                } else {
                    progress!!.visibility = View.GONE
                    Toast.makeText(requireContext(),resonse.message!!.toString().replace("{message=","").replace("}",""), Toast.LENGTH_LONG).show()
                }
            }catch (e:Exception){
                // A null response message throws at the !! call and ends up here; it is only
                // logged, and the progress bar keeps its current state.
                Log.e("Testaw",e.toString())
            }
        })
    }

}
