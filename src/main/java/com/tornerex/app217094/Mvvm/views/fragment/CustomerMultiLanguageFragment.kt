/*
 * Shows a fixed list of languages, sorted by English name, in a RecyclerView and returns to the
 * previous screen once one is picked. onViewCreated registers the fragment itself as the
 * SelectMultiLanguage listener and resolves the current language code before initViews hands both
 * to the adapter, so that order must hold. The adapter's selection reaches languageClick, which
 * records the code and goes back. setUiColor runs last and styles the toolbar from the selected
 * store's theme.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.MultiLanguage.CustomerMultiLanguageAdapter
import com.tornerex.app217094.Mvvm.model.CustomerLanguageModel
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.BaseStyle
import com.tornerex.app217094.Mvvm.presenter.SelectMultiLanguage
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Helper

class CustomerMultiLanguageFragment : Fragment(),SelectMultiLanguage {

    internal lateinit var languageItemsRecyclerView: RecyclerView

    var adapterLanguageItems: CustomerMultiLanguageAdapter? = null
    /**
     * Listener given to the adapter; onViewCreated sets it to this fragment before initViews reads
     * it with !!.
     */
    var languageClick: SelectMultiLanguage?=null

    /**
     * Current language code passed to the adapter; starts as "" and is overwritten by the argument
     * or activity bundle lookup.
     */
    var lang: String?=""

    /**
     * Holds the last code chosen in languageClick, as text, so a null code becomes "null".
     */
    internal var language_code: String=""

    var _imageBack: ImageView? = null
    var _relativeToolbar: RelativeLayout? = null
    var _tootlbarHeading: TextView? = null
    var relateBack: RelativeLayout? = null
    /**
     * Theme style read from the selected store in setUiColor; null means no colours or font are
     * applied.
     */
    private var baseStyle: BaseStyle? = null

    companion object {
        /**
         * Creates the fragment without arguments, so onViewCreated then falls back to the
         * activity's "extra" bundle for the language.
         */
        fun newInstance(): Fragment {
            return CustomerMultiLanguageFragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_multi_language, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Must run before initViews, which passes this listener to the adapter with !!.
        languageClick=this
        Log.e("LanguageCodeFromSharedPref",NewSharedPreference.getInstance().getString(
            Constants.languageCode))
        // The current language comes from the fragment arguments, or else from the activity's "extra" bundle
        try {
            lang=arguments!!.getString("lang")

        }catch (e: Exception){
            // Reached when arguments is null, because arguments!! throws; a non-null arguments
            // without "lang" instead stores null without reaching here. If the activity bundle is
            // missing, the error is ignored and lang keeps its earlier value.
            try {
                val bundle=requireActivity().intent.getBundleExtra("extra")
                lang=bundle!!.getString("lang")
                Log.e("langur",lang!!)
            }catch (e: Exception){

            }

        }


        // Views are bound before setUiColor, which styles the toolbar fields found here.
        initViews(view)
        setUiColor()

    }

    fun initViews(v: View) {
        // The adapter starts empty; the real list is supplied by updateLanguageList at the end of
        // this method.
        adapterLanguageItems= CustomerMultiLanguageAdapter(requireActivity(),ArrayList(), languageClick!!,lang!!)

        _imageBack = v.findViewById<ImageView>(R.id.imageBack)
        relateBack = v.findViewById<RelativeLayout>(R.id.relate_back)
        _relativeToolbar = v.findViewById<RelativeLayout>(R.id.relative_toolbar)
        _tootlbarHeading = v.findViewById<TextView>(R.id.tootlbarHeading)
        _tootlbarHeading!!.text=getString(R.string.language_title)
        // Going back is wrapped because requireActivity throws IllegalStateException when the
        // fragment is no longer attached.
        relateBack!!.setOnClickListener {
            try {
                requireActivity().onBackPressed()
            }catch (e: Exception){

            }
        }


        languageItemsRecyclerView=v.findViewById(R.id.recycler)


        // Each entry holds the English name, the native name and the code that is handed back when
        // the entry is picked.
        val languageItems = arrayOf(
            CustomerLanguageModel("Arabic", "عربي", "ar-ar"),
            CustomerLanguageModel("Afrikaans", "Afrikaans", "af-af"),
            CustomerLanguageModel("Amharic", "አማርኛ", "am-am"),
            CustomerLanguageModel("Bulgarian", "Български", "bg-bg"),
            CustomerLanguageModel("Czech", "Čeština", "cs-cs"),
            CustomerLanguageModel("Finnish", "Suomi", "fi-fi"),
            CustomerLanguageModel("Croatian", "Hrvatski", "hr-hr"),
            CustomerLanguageModel("Indonesian", "Bahasa Indonesia", "in-in"),
            CustomerLanguageModel("Malay", "Bahasa Melayu", "ms-ms"),
            CustomerLanguageModel("Swahili", "Kiswahili", "sw-sw"),
            CustomerLanguageModel("Zulu", "isiZulu", "zu-zu"),
            CustomerLanguageModel("Catalan", "Català", "ca-ca"),
            CustomerLanguageModel("Catalan (Balear)", "Català (Balear)", "ca-bal"),
            CustomerLanguageModel("Chinese (China)", "简体中文", "zh-cn"),
            CustomerLanguageModel("Chinese (Hong Kong)", "香港中文版", "ab-bc"),
            CustomerLanguageModel("Chinese (Taiwan)", "繁體中文", "ab"),
            CustomerLanguageModel("Dutch", "Nederlands", "nl-nl"),
            CustomerLanguageModel("Dutch (Belgium)", "Nederlands (België)", "nl-be"),
            CustomerLanguageModel("Danish", "Dansk", "da-dk"),

            CustomerLanguageModel("English (Australia)", "English (Australia)", "en-au"),
            CustomerLanguageModel("English (Canada)", "English (Canada)", "en-ca"),
            CustomerLanguageModel("English (New Zealand)", "English (New Zealand)", "en-nz"),
            CustomerLanguageModel("English (South Africa)", "English (South Africa)", "en-sa"),
            CustomerLanguageModel("English (UK)", "English (UK)", "en-gb"),
            CustomerLanguageModel("English (United States)", "English (United States)", "en-us"),
            CustomerLanguageModel("French (Belgium)", "Français de Belgique", "fr-be"),
            CustomerLanguageModel("French (Canada)", "Français du Canada", "fr-ca"),
            CustomerLanguageModel("French (France)", "Français", "fr-fr"),

            CustomerLanguageModel("German", "Deutsch", "de-de"),
            CustomerLanguageModel("German (Switzerland)", "Deutsch (Schweiz)", "de-ch"),
            CustomerLanguageModel("Hebrew", "\u05e2\u05b4\u05d1\u05e8\u05b4\u05d9\u05ea", "iw-il"),
            CustomerLanguageModel("Hindi", "हिन्दी", "hi-in"),
            CustomerLanguageModel("Spanish (Argentina)", "Español de Argentina", "es-ar"),
            CustomerLanguageModel("Italian", "Italiano", "it-it"),
            CustomerLanguageModel("Japanese", "日本語", "ja"),
            CustomerLanguageModel("Korean", "한국어", "ko-kr"),
            CustomerLanguageModel("Polish", "Polskie", "pl-jp"),
            CustomerLanguageModel("Persian", "\u0641\u0627\u0631\u0633\u06cc", "fa-ir"),
            CustomerLanguageModel("Persian (Afghanistan)", "\u0641\u0627\u0631\u0633\u06cc (\u0627\u0641\u063a\u0627\u0646\u0633\u062a\u0627\u0646)", "fa-af"),
            CustomerLanguageModel("Portuguese (Brazil)", "Português do Brasil", "pt-br"),

            CustomerLanguageModel("Portuguese (Portugal)", "Português", "pt-pt"),
            CustomerLanguageModel("Russian", "Русский", "ru-ru"),
            CustomerLanguageModel("Spanish (Chile)", "Español de Chile", "es-cl"),
            CustomerLanguageModel("Spanish (Colombia)", "Español de Colombia", "es-co"),
            CustomerLanguageModel("Spanish (Costa Rica)", "Español de Costa Rica", "es-cr"),
            CustomerLanguageModel("Spanish (Guatemala)", "Español de Guatemala", "es-gt"),
            CustomerLanguageModel("Spanish (Mexico)", "Español de México", "es-mx"),
            CustomerLanguageModel("Spanish (Peru)", "Español de Perú", "es-pe"),
            CustomerLanguageModel("Spanish (Puerto Rico)", "Español de Puerto Rico", "es-pr"),
            CustomerLanguageModel("Spanish (Spain)", "Español", "es"),
            CustomerLanguageModel("Spanish (Uruguay)", "Español de Uruguay", "es-uy"),
            CustomerLanguageModel("Spanish (Venezuela)", "Español de Venezuela", "es-ve"),
            CustomerLanguageModel("Swedish", "Svenska", "sv-se"),
            CustomerLanguageModel("Swiss German", "Schwyzerdütsch", "gsw"),
            CustomerLanguageModel("Thai", "ไทย", "th-th"),
            CustomerLanguageModel("Turkish", "Türkçe", "tr-tr"),
            CustomerLanguageModel("Vietnamese", "Ti\u1ebfng Vi\u1ec7t", "vi-vi") )



        val alphabetList = languageItems.sortedBy { it.name?.toString() }
        // Orders entries by English name in natural string order, so "Afrikaans" comes before
        // "Amharic" and then "Arabic"; a null name would sort first.
        val sortedA = languageItems.sortedBy { it.name?.toString() }
        Log.e("Alphabet", sortedA.toString())




        // Vertical, non-reversed list with one language per row.
        val linearLayoutManager = LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
        languageItemsRecyclerView.layoutManager = linearLayoutManager
        languageItemsRecyclerView.adapter = adapterLanguageItems
        // Replaces the adapter's empty starting list with the sorted languages; the adapter must
        // already be attached at this point.
        adapterLanguageItems!!.updateLanguageList(sortedA)


    }
    /**
     * Callback from the adapter when a language row is picked: it stores the code and leaves this
     * screen.
     */
    override fun languageClick(code: String?) {
        language_code=code.toString()
        Log.e("LanguageCode : ",code)
        try {
            // Closing the screen is the only visible result of a pick here; a detached fragment's
            // exception is swallowed.
            requireActivity().onBackPressed()
        }catch (e: Exception){

        }
    }
    fun setUiColor() {

        // Requires a selected store with a theme, since both are dereferenced with !!; only
        // base_style itself may be null.
        baseStyle =
            NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style
        // Every colour goes through Helper.colorcodeverify before Color.parseColor, which throws
        // IllegalArgumentException on text it cannot parse.
        if (baseStyle != null) {
            _relativeToolbar!!.setBackgroundColor(
                Color.parseColor(
                    Helper.colorcodeverify(
                        baseStyle?.header_primary_color
                    )
                )
            )
            // The back icon and heading share header_secondary_color, while the toolbar background
            // uses header_primary_color.
            _imageBack!!.drawable.setTint(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))
            _tootlbarHeading!!.setTextColor(Color.parseColor(Helper.colorcodeverify(baseStyle!!.header_secondary_color)))


            try {
                // The font path is built from the theme's font name, so "Roboto" loads
                // "fonts/Roboto.ttf"; a missing asset is caught and the heading keeps its current
                // typeface.
                val typeface = Typeface.createFromAsset(
                    requireContext().assets,
                    "fonts/${NewSharedPreference.getInstance().selectedNewStore!!.theme!!.base_style!!.header_font_name+".ttf"}")
                _tootlbarHeading!!.typeface = typeface
            } catch (e: Exception) {
            }
        }
    }




}
