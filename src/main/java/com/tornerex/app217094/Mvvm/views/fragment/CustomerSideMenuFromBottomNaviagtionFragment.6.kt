package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tornerex.app217094.Mvvm.presenter.DefaultMenuClick
import com.tornerex.app217094.Mvvm.presenter.MenuClickICategoryInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickIncludeInterface
import com.tornerex.app217094.Mvvm.presenter.MenuClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogDetails.CustomerCustomBlogDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.BlogList.BlogListViewModel
import com.tornerex.app217094.Mvvm.views.activity.BlogList.CustomerBlogListActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.PageDetailsViewModel
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ui.main.ProductListScreenFragment
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.R
import com.tornerex.app217094.Utils.Const

/*
 * Side menu shown from the bottom navigation. menuClick picks a screen
 * from the item's type and object and opens it in a fragment or, if that
 * fails, in an activity.
 */
class CustomerSideMenuFromBottomNaviagtionFragment : Fragment(), MenuClickInterface,
    MenuClickIncludeInterface, View.OnClickListener, MenuClickICategoryInterface, DefaultMenuClick {
    private lateinit var viewModelPages: PageDetailsViewModel
    private lateinit var viewModelPost: BlogListViewModel

    /**
     * Routing depends on type first ("taxonomy", "post_type" or "custom"), then on objects. Any
     * other type does nothing. Most branches try an in-place fragment swap in homeContainer first.
     * If that throws, they start an activity with the same data instead.
     */
    override fun menuClick(
        objects: String,
        type: String,
        url: String,
        id: String,
        body: String,
        title: String,
        date: String
    ) {
        when (type) {
            "taxonomy" -> {
                when (objects) {
                    "category" -> {
                        try {
                            // The "isBottom" flag is written before the transaction, so it stays
                            // at "1" even when the fragment swap throws and the catch runs.
                            NewSharedPreference.getInstance().putString("isBottom", "1")

                            val s = Bundle()
                            var imageUrl = 0
                            var imagetitle = id.toString()
                            s.putString(Constants.SECTION_NAME, title)
                            s.putString(Constants.SECTION_NAME_LABEL, title)
                            s.putString(Constants.CATEGORIES_ID, imagetitle)
                            s.putBoolean(Constants.STICKY, false)
                            val fragment2 = CustomerBlogPaggereFregment()
                            fragment2.arguments = s
                            // fragmentManager!! throws when the fragment is not attached. The
                            // empty catch then swallows it, and this branch opens nothing.
                            fragmentManager!!.beginTransaction().replace(
                                R.id.homeContainer, fragment2, "FirstFragment"
                            ).addToBackStack(null).commit()
                        } catch (e: java.lang.Exception) {
                        }
                    }
                    "product_cat" -> {
                        try {
                            // Product categories store "8" rather than the "1" used by the other
                            // branches.
                            NewSharedPreference.getInstance().putString("isBottom", "8")

                            val s = Bundle()
                            var imageUrl = 0
                            var imagetitle = id.toString()


                            s.putString(Constants.TITLE, title.toString())
                            // The category id is parsed as an Int here. A non-numeric id throws
                            // NumberFormatException, which sends control to the catch below.
                            s.putInt(
                                Constants.CATEGORY_ID,
                                Integer.parseInt(imagetitle)
                            )
                            s.putString(Constants.SECTION_NAME, "")
                            val rootView = ProductListScreenFragment()
                            rootView.arguments = s
                            fragmentManager!!.beginTransaction().replace(
                                R.id.homeContainer, rootView, "FirstFragment"
                            ).addToBackStack(null).commit()
                        } catch (e: Exception) {
                            // The activity fallback parses the same id again, so it sees the same
                            // input that reached the try.
                            val intent = Intent(requireActivity(), ProductListScreen::class.java)
                            val bundle = Bundle()
                            var imageUrl =
                                0
                            var imagetitle = id.toString()

                            bundle.putString(
                                Constants.TITLE,
                                title
                            )
                            bundle.putInt(
                                Constants.CATEGORY_ID,
                                Integer.parseInt(imagetitle)
                            )
                            // The activity receives the arguments nested under Const.extra, not as
                            // top-level extras.
                            intent.putExtra(Const.extra, bundle)
                            startActivity(intent)
                        }
                    }
                    else -> {


                        // Stays empty when no post type lists this taxonomy. It is then passed on
                        // as an empty "rest_base".
                        var slug = ""

                        // getSelectedNewStore() and each taxonomies list are unwrapped with !!, so
                        // a missing store or a null list throws here. No try surrounds this loop.
                        val postData = NewSharedPreference.getInstance().getSelectedNewStore()!!.post_types

                        // rest_base of the post type that owns this taxonomy
                        for (postTypt in postData) {
                            val texonomies = postTypt.taxonomies!!
                            // No break, so when several post types share the taxonomy the last
                            // match in post_types wins.
                            if (texonomies.contains(objects)) {
                                slug = postTypt.rest_base
                            }

                        }

                        try {
                            NewSharedPreference.getInstance().putString("Image_src", "1")

                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                        val intent = Intent(requireActivity(), CustomerBlogListActivity::class.java)
                        val bundle = Bundle()
                        var imagetitle = id.toString()
                        bundle.putString(Constants.SECTION_NAME, title)
                        bundle.putString(
                            Constants.SECTION_NAME_LABEL,
                            title
                        )
                        bundle.putString(
                            Constants.CATEGORIES_ID,
                            imagetitle
                        )
                        bundle.putBoolean(Constants.STICKY, false)
                        // The menu url is passed under "taxonomy", and the id is passed under both
                        // CATEGORIES_ID and "page_id".
                        bundle.putString("taxonomy", url)
                        bundle.putString("page_id", imagetitle)
                        bundle.putString("rest_base", slug)
                        bundle.putString("object", objects)
                        bundle.putString("body", body)
                        // The bundle is nested under the "blogs" key, not "extra" like the detail
                        // screens.
                        intent.putExtra("blogs", bundle)
                        startActivity(intent)
                    }
                }
            }
            "post_type" -> {
                when (objects) {
                    "post" -> {
                        // The query string embeds id and title unescaped. For example, id 12 and
                        // title "News" give "blog_id=12&blog_title=News&include[]=12".
                        viewModelPost.fetchBlogData("blog_id=$id&blog_title=$title&include[]=$id")
                        // Every link in this chain is force-unwrapped, so a missing theme,
                        // app_settings or post_settings throws before any screen opens.
                        val postSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.post_settings!!

                        // The flag is compared with the Int 0. Any other value, including null,
                        // takes the web-view path.
                        if(postSetting?.enable_web_view_interface_bool!=0){

                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)


                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                try {
                                    val intent =
                                        Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("link", url)
                                    intent.putExtra("extra", bundle)
                                    // The bundle goes both into the intent under "extra" and into
                                    // the options argument of ContextCompat.startActivity.
                                    ContextCompat.startActivity(
                                        requireActivity(),
                                        Intent(intent),
                                        bundle,
                                    )
                                } catch (e: Exception) {
                                }
                            }
                        }else{


                            val intent =
                                Intent(requireActivity(), CustomerBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            // The native blog screen gets the url under "blogs", where the
                            // custom-post branch below uses "custom_post".
                            bundle.putString("blogs", url)
                            bundle.putString("page_id", id.toString())
                            bundle.putString("body", body)
                            intent.putExtra("extra", bundle)
                            startActivity(Intent(intent))

                        }


                    }
                    "page" -> {
                        // The query string has the same shape as the post fetch, using page_id and
                        // page_title.
                        viewModelPages.fetchPageData_("page_id=$id&page_title=$title&include[]=$id")
                        var postCSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.cms_settings!!

                        // Pages compare the flag with the String "0", unlike posts and products,
                        // which compare with the Int 0. Only an exact "0" opens the native page
                        // fragment; anything else, including null, opens the web view.
                        if(postCSetting?.enable_web_view_interface_bool=="0"){


                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)
                                s.putString("slug", title)
                                // The native page fragment needs link, slug, body, date and
                                // page_id. The activity fallback carries the same five keys.
                                s.putString("body", body)

                                s.putString("date", date)
                                s.putString("page_id", id.toString())


                                val fragment2 =
                                    CustomerPageDetailsFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                val intent =
                                    Intent(
                                        requireActivity(),
                                        CustomerPageDetailsActivity::class.java
                                    )
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                bundle.putString("page_id", id.toString())
                                bundle.putString("slug", title)
                                bundle.putString("date", date)
                                bundle.putString("body", body)
                                intent.putExtra("extra", bundle)
                                startActivity(Intent(intent))
                            }
                        }else{

                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)
                                // The web-view fragment receives only the link.
                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                val intent =
                                    Intent(
                                        requireActivity(),
                                        CustomerCustomPageDetailsActivity::class.java
                                    )
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                intent.putExtra("extra", bundle)
                                // This fallback has no inner try. If the activity cannot start,
                                // the exception escapes menuClick.
                                ContextCompat.startActivity(
                                    requireActivity(),
                                    Intent(intent),
                                    bundle,
                                )
                            }
                        }
                    }
                    "product" -> {


                        val productSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.product_settings!!

                        // Products use the opposite sense from posts: an Int 0 opens the native
                        // product screen, and any other value opens the web view.
                        if(productSetting?.enable_web_view_interface_bool==0){
                            val intent =
                                Intent(requireActivity(), CustomerProductDetailsActivity::class.java)
                            try {
                                // The id is passed under "var_id" as a string. The "menu" type
                                // tells the product screen where the request came from.
                                intent.putExtra("var_id", "" + id.toString())
                                intent.putExtra("type", "menu")



                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                            // This call sits outside the try, so only failures while filling the
                            // extras are caught.
                            startActivity(intent)
                        }else{
                            try {
                                val intent =
                                    Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                val bundle = Bundle()
                                bundle.putString("link", url)
                                intent.putExtra("extra", bundle)
                                ContextCompat.startActivity(
                                    requireActivity(),
                                    Intent(intent),
                                    bundle,
                                )
                            } catch (e: java.lang.Exception) {
                                e.printStackTrace()
                            }
                        }


                    }
                    else -> {

                        // Custom post types reuse the post settings flag rather than having one of
                        // their own.
                        var postSetting = NewSharedPreference.getInstance().getSelectedNewStore()!!
                            .theme!!.app_settings!!.post_settings!!
                        if (postSetting?.enable_web_view_interface_bool!=0){
                            try {
                                NewSharedPreference.getInstance().putString("isBottom", "1")
                                val s = Bundle()
                                s.putString("link", url)


                                val fragment2 = CustomerPageDetailsCustomFragment()
                                fragment2.arguments = s
                                fragmentManager!!.beginTransaction().replace(
                                    R.id.homeContainer,
                                    fragment2,
                                    "FirstFragment"
                                ).addToBackStack(null).commit()
                            } catch (e: Exception) {
                                try {
                                    val intent =
                                        Intent(requireActivity(), CustomerCustomBlogDetailsActivity::class.java)
                                    val bundle = Bundle()
                                    bundle.putString("link", url)
                                    intent.putExtra("extra", bundle)
                                    ContextCompat.startActivity(
                                        requireActivity(),
                                        Intent(intent),
                                        bundle,
                                    )
                                } catch (e: java.lang.Exception) {
                                }
                            }
                        }else{

                            val intent =
                                Intent(requireActivity(), CustomerBlogDetailsActivity::class.java)
                            val bundle = Bundle()
                            // The url goes under "custom_post", and objects is sent along so the
                            // screen knows which post type to load.
                            bundle.putString("custom_post", url)
                            bundle.putString("page_id", id)
                            bundle.putString("object", objects)
                            bundle.putString("body", body)
                            intent.putExtra("extra", bundle)
                            startActivity(Intent(intent))
                        }

                    }
                }
            }
            "custom" -> {
                // Custom links always open in the web-view fragment, with no settings check.
                try {
                    NewSharedPreference.getInstance().putString("isBottom", "1")
                    val s = Bundle()
                    s.putString("link", url)

                    val fragment2 = CustomerPageDetailsCustomFragment()
                    fragment2.arguments = s
                    fragmentManager!!.beginTransaction().replace(
                        R.id.homeContainer,
                        fragment2,
                        "FirstFragment"
                    ).addToBackStack(null).commit()
                } catch (e: java.lang.Exception) {
                    try {
                        val intent =
                            Intent(requireActivity(), CustomerCustomPageDetailsActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("link", url)
                        intent.putExtra("extra", bundle)
                        // Failures here are only printed, so a failed fallback leaves the menu in
                        // place.
                        ContextCompat.startActivity(
                            requireActivity(),
                            Intent(intent),
                            bundle,
                        )

                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }

                }
            }
        }

    }


}
