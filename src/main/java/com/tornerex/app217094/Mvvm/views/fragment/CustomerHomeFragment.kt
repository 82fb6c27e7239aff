/*
 * Builds the home tab as a single RecyclerView. onViewCreated stores the parent fragment manager
 * and the activity in companion fields, observes the dashboard view model and asks it for data.
 * Each list the view model delivers goes to showDashBoard, which either sets one web adapter or
 * chains one adapter per section in a ConcatAdapter. The companion functions read manager and
 * homeContext, so they need a home view to have been created first. Product taps start activities,
 * while page, post and link taps replace homeContainer with a detail fragment on the back stack.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardAllPagesDataAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductVariation.DotIndicatorPagerForBlogAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardNewProductListAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardSaleProductAdapter
import com.tornerex.app217094.Mvvm.adapter.DashBoardAdapters.DashBoardWebViewAdapter
import com.tornerex.app217094.Mvvm.model.response.DashboardResponse.DashboardResponseModel
import com.tornerex.app217094.Mvvm.presenter.ClickHomePageMore
import com.tornerex.app217094.Mvvm.presenter.ClickHomeSaleProductCategory
import com.tornerex.app217094.Mvvm.presenter.PageClickInterface
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.CustomerDashBoardViewModel
import com.tornerex.app217094.Mvvm.views.activity.PageDetails.CustomerCustomPageDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductDetails.CustomerProductDetailsActivity
import com.tornerex.app217094.Mvvm.views.activity.ProductActivity.ProductListScreen
import com.tornerex.app217094.R

/**
 * The home tab. A native store gets the sections of its dashboard (the dashBoardApi route, cached
 * as "responseDashBoardData"), each drawn by the dashboard adapter for its kind; a web-view store
 * (service_type 4 and above) gets its site in DashBoardWebViewAdapter.
 */
class CustomerHomeFragment : Fragment(), ClickHomeSaleProductCategory, ClickHomePageMore,
    PageClickInterface {

    /**
     * Set in onViewCreated and read with !!, so the view fields are only touched once the view
     * exists.
     */
    private var _recyclerDashBoard: RecyclerView? = null
    private var _progressDashBoard: ProgressBar? = null
    /**
     * lateinit: assigned in onViewCreated before any observer is attached.
     */
    private lateinit var viewModel: CustomerDashBoardViewModel

    companion object {
        /**
         * The hosting activity's fragment manager, set when the home is shown; the adapters reach
         * the screens below through it.
         */
        private lateinit var manager: FragmentManager

        /** The hosting activity, set when the home is shown; product taps start screens from it. */
        private lateinit var homeContext: Context

        /**
         * A fully qualified class name used with Intent.setClassName, so the target is resolved
         * only when the intent is started; startActivity throws ActivityNotFoundException if no
         * such activity is declared.
         */
        const val ALL_PAGES_ACTIVITY = "com.tornerex.app217094.Mvvm.views.activity.AllPages.CustomerAllPagesActivity"

        /**
         * Called from onViewCreated each time a home view is made, so the latest parent fragment
         * manager replaces any earlier one.
         */
        fun setFragment(manager: FragmentManager) {
            this.manager = manager
        }

        /**
         * A product tapped on the home of a store that turns
         * product_settings.enable_web_view_interface_bool on: the product's page (its permalink)
         * in the page screen.
         */
        fun _clickDashBoardProduct(context: Context, product: DashboardResponseModel.Values) {
            // Any failure, including a product whose permalink is null hitting the !!, is only
            // printed, and the tap then opens nothing.
            try {
                val intent = Intent(context, CustomerCustomPageDetailsActivity::class.java)
                val bundle = Bundle()
                bundle.putString("link", product.permalink!!.toString())
                intent.putExtra("extra", bundle)
                context.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens the product details screen with the product's fields as its string extras.
         */
        fun _clickNormalProduct(
            id: String,
            sale_price: String,
            price: String,
            on_sale: String,
            tax_status: String,
            manage_stock: String,
            ams_price_to_display: String,
            name: String,
            short_description: String,
            related_ids: String,
            sku: String,
            description: String,
            regular_price: String,
            stock_status: String,
            average_rating: String,
            type: String,
            ams_product_discount_percentage: String,
            src: String,
            _stockQty: String,
            _backOrder: String,
            _ratingCount: String
        ) {
            // Each value goes out as a String extra under a fixed, case-sensitive key; note that
            // the _backOrder parameter travels under "_backorder".
            try {
                // Uses homeContext, set in onViewCreated to the hosting activity; before any home
                // has been shown the lateinit read throws, and the catch only prints it.
                val intent = Intent(homeContext, CustomerProductDetailsActivity::class.java)
                intent.putExtra("_productId", id)
                intent.putExtra("_productSalePrice", sale_price)
                intent.putExtra("_productPrice", price)
                intent.putExtra("_onSale", on_sale)
                intent.putExtra("_taxStatus", tax_status)
                intent.putExtra("_manageStock", manage_stock)
                intent.putExtra("_productAmsPrice", ams_price_to_display)
                intent.putExtra("_productName", name)
                intent.putExtra("_productShortDescription", short_description)
                intent.putExtra("_relatedProductId", related_ids)
                intent.putExtra("_skuCode", sku)
                intent.putExtra("_mainDescription", description)
                intent.putExtra("_regularPrice", regular_price)
                intent.putExtra("_stockStatus", stock_status)
                intent.putExtra("_rating", average_rating)
                intent.putExtra("_productType", type)
                intent.putExtra("_amsDiscountPercent", ams_product_discount_percentage)
                intent.putExtra("_productImage", src)
                intent.putExtra("_stockQty", _stockQty)
                intent.putExtra("_backorder", _backOrder)
                intent.putExtra("_ratingCount", _ratingCount)
                homeContext.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Opens a page link in CustomerPageDetailsCustomFragment in homeContainer, on the back
         * stack, as CustomerAllPagesFragment does.
         */
        fun _clickPageEnableWebview(link: String) {
            try {
                // Both page paths put "1" under isBottom in the shared store before the page
                // opens; the post and link paths do not write it.
                NewSharedPreference.getInstance().putString("isBottom", "1")
                val bundle = Bundle()
                bundle.putString("link", link)
                val fragment: Fragment = CustomerPageDetailsCustomFragment()
                fragment.arguments = bundle
                // The transaction goes on the back stack, so back pops the page and shows the home
                // again. All four fragment paths here use the same "FirstFragment" tag.
                val transaction = manager.beginTransaction()
                transaction.addToBackStack(null)
                transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
                transaction.commit()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Passes the page to CustomerPageDetailsFragment under link, slug (the title), body, date
         * and page_id, as CustomerAllPagesFragment does.
         */
        fun _clickPageEnableNativeview(
            link: String?,
            title: String,
            content: String,
            date: String?,
            id: String,
        ) {
            // Unlike the web-view page path, this one has no try, so an exception from the
            // transaction reaches whoever called it. date and link may be null and are stored as
            // null.
            NewSharedPreference.getInstance().putString("isBottom", "1")
            val bundle = Bundle()
            bundle.putString("link", link)
            bundle.putString("slug", title)
            bundle.putString("body", content)
            bundle.putString("date", date)
            bundle.putString("page_id", id)
            val fragment: Fragment = CustomerPageDetailsFragment()
            fragment.arguments = bundle
            val transaction = manager.beginTransaction()
            transaction.addToBackStack(null)
            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            transaction.commit()
        }

        /**
         * A post of the blog section: CustomerBlogDetailsFragment in homeContainer, with the post
         * under blogs (the link), type, _blogId, body, slug (the title), categoryId, image and date.
         */
        fun _clickNormalBlog(
            link: String?,
            type: String,
            id: String,
            content: String,
            title: String,
            categories: String,
            image: String,
            date: String?,
        ) {
            // CustomerBlogDetailsFragment shows a passed post directly only when slug is non-null;
            // title is a non-null String here, so a post opened this way is never fetched again.
            // There, categoryId is reduced to its digit runs, so a list text such as "[40, 41]"
            // becomes "40,41".
            val bundle = Bundle()
            bundle.putString("blogs", link)
            bundle.putString("type", type)
            bundle.putString("_blogId", id)
            bundle.putString("body", content)
            bundle.putString("slug", title)
            bundle.putString("categoryId", categories)
            bundle.putString("image", image)
            bundle.putString("date", date)
            val fragment: Fragment = CustomerBlogDetailsFragment()
            fragment.arguments = bundle
            val transaction = manager.beginTransaction()
            transaction.addToBackStack(null)
            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            transaction.commit()
        }

        /**
         * Opens a link of the web-view home or of a blog banner in CustomerWebviewFragment, the web
         * screen, in homeContainer. The web home passes "" for the first link it hands over and "1"
         * for the others; both open the same way.
         */
        fun _clickPostEnableWebview(url: String, flag: String) {
            val fragment: Fragment = CustomerWebviewFragment()
            fragment.arguments = Bundle().apply { putString("url", url) }
            val transaction = manager.beginTransaction()
            transaction.addToBackStack(null)
            transaction.replace(R.id.homeContainer, fragment, "FirstFragment")
            transaction.commit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_customer_home, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // parentFragmentManager is the manager this fragment was added with, so the static page
        // and post paths replace homeContainer in the same manager that shows the home.
        setFragment(parentFragmentManager)
        // The activity rather than a plain context, so startActivity from homeContext needs no
        // FLAG_ACTIVITY_NEW_TASK.
        homeContext = requireActivity()
        _recyclerDashBoard = view.findViewById(R.id._recyclerDashBoard)
        _progressDashBoard = view.findViewById(R.id._progressDashBoard)
        _recyclerDashBoard!!.layoutManager = LinearLayoutManager(requireContext())

        viewModel = ViewModelProvider(this)[CustomerDashBoardViewModel::class.java]
        // Only a true value shows the bar; false or null hides it.
        viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            _progressDashBoard!!.visibility = if (isLoading == true) View.VISIBLE else View.GONE
        }
        viewModel.dashBoardResponse.observe(viewLifecycleOwner) { sections ->
            showDashBoard(sections)
        }
        // Asked after both observers are attached. LiveData also replays a value the view model
        // already holds to a new active observer, so a re-created view redraws from it.
        viewModel.fetchDashBoardData()
    }

    /**
     * Web-view store: the first enabled section (or the first one) is the site the web adapter
     * loads. Native store: one adapter per section, in the dashboard's order; sections without
     * values are left out.
     */
    private fun showDashBoard(sections: List<DashboardResponseModel>) {
        // service_type may arrive as number text such as "4.0"; removing ".0" gives "4" and then
        // 4, which takes the web branch. A missing store or text that still fails toInt counts as
        // 0, the native home.
        val serviceType = try {
            NewSharedPreference.getInstance().selectedNewStore!!.service_type.toString().replace(".0", "").toInt()
        } catch (e: Exception) {
            0
        }
        // Type 4 and any higher type take the web branch; 0 to 3 build the native sections.
        if (serviceType >= 4) {
            // enable is compared as text, so only a value whose toString is "1" counts. With none
            // enabled the first section is used, and an empty list returns without setting any
            // adapter.
            val webSection = sections.firstOrNull { it.enable.toString() == "1" } ?: sections.firstOrNull() ?: return
            // Created empty and given only that one section through updateAppList.
            val webAdapter = DashBoardWebViewAdapter(ArrayList(), requireActivity())
            webAdapter.updateAppList(webSection)
            _recyclerDashBoard!!.adapter = webAdapter
            return
        }

        // Collects the section adapters in dashboard order; ConcatAdapter stacks them in that same
        // order.
        val adapters = ArrayList<RecyclerView.Adapter<out RecyclerView.ViewHolder>>()
        for (section in sections) {
            // A section whose value list is null or empty gets no adapter, whatever its kind.
            if (section.value.isNullOrEmpty()) {
                continue
            }
            when {
                // Kinds are matched on item_type's text. Each product adapter gets the whole
                // section wrapped in a one-item list, with this fragment as its tap listener.
                section.item_type.toString() == "sale_products" ->
                    adapters.add(DashBoardSaleProductAdapter(arrayListOf(section), requireActivity(), this))
                section.item_type.toString() == "new_pages" -> {
                    // this is passed twice because the fragment implements both ClickHomePageMore
                    // and PageClickInterface.
                    val pagesAdapter = DashBoardAllPagesDataAdapter(ArrayList(), requireActivity(), "", this, this)
                    pagesAdapter.updateAppList(section.value!!)
                    adapters.add(pagesAdapter)
                }
                section.item_type.toString() == "blogs" -> {
                    val posts = section.value!!
                    // Image_src is read once per post: "1" picks featured_image_src, anything else
                    // blog_images.large. toString turns a missing image into the text "null"
                    // rather than dropping it, so the images, titles and dates lists stay the same
                    // length as the posts.
                    val images = ArrayList(posts.map {
                        if (NewSharedPreference.getInstance().getString("Image_src") == "1") it.featured_image_src.toString() else it.blog_images?.large.toString()
                    })
                    // Titles are the rendered HTML titles, passed undecoded.
                    adapters.add(DotIndicatorPagerForBlogAdapter(section, images, ArrayList(posts.map { it.title?.rendered.toString() }),
                        ArrayList(posts.map { it.date }), requireActivity()))
                }
                // Featured and new product sections share one adapter class.
                section.item_type.toString() == "featured_products" || section.item_type.toString() == "new_products" ->
                    adapters.add(DashBoardNewProductListAdapter(arrayListOf(section), requireActivity(), this))
                else -> Log.e("DashBoardSection", "not shown: " + section.item_type)
            }
        }
        // With no section kept, the ConcatAdapter is empty and the home shows no rows.
        _recyclerDashBoard!!.adapter = ConcatAdapter(adapters)
    }

    /**
     * "View all" of a product section: the product list (ProductListScreen) for that section.
     */
    override fun clickHomeSaleProduct(sectionName: String, sectionLable: String, type: String) {
        // Only the section name and label are put in the bundle, under Constants.DASHBOARD; any
        // exception is printed and nothing opens.
        try {
            val bundle = Bundle()
            bundle.putString(Constants.SECTION_NAME, sectionName)
            bundle.putString(Constants.SECTION_NAME_LABEL, sectionLable)
            val intent = Intent(requireActivity(), ProductListScreen::class.java)
            intent.putExtra(Constants.DASHBOARD, bundle)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * position picks the section and slot picks the product inside it. An index out of range or a
     * null value list throws, and the catch prints it.
     */
    override fun clickTheProduct(
        listCities: ArrayList<DashboardResponseModel>,
        view: View,
        position: Int,
        context: Context?,
        slot: Int
    ) {
        try {
            val product = listCities[position].value!![slot]
            // Every step of the settings path is nullable, so a missing store, theme or settings
            // leaves productSettings null and the native details screen is used.
            val productSettings = NewSharedPreference.getInstance().selectedNewStore?.theme?.app_settings?.product_settings
            if (productSettings?.enable_web_view_interface_bool == 1) {
                _clickDashBoardProduct(requireActivity(), product)
            } else {
                // Each field becomes text through toString, so a null one arrives as "null".
                // stock_quantity loses ".0", so 12.0 becomes "12", and the image is the first
                // image's src.
                _clickNormalProduct(
                    product.id.toString(), product.sale_price, product.price.toString(),
                    product.on_sale.toString(), product.tax_status.toString(), product.manage_stock.toString(),
                    product.ams_price_to_display.toString(), product.name.toString(),
                    product.short_description.toString(), product.related_ids.toString(), product.sku.toString(),
                    product.description.toString(), product.regular_price.toString(),
                    product.stock_status.toString(), product.average_rating.toString(), product.type.toString(),
                    product.ams_product_discount_percentage.toString(), product.images?.firstOrNull()?.src.toString(),
                    product.stock_quantity.toString().replace(".0", ""), product.backorders.toString(),
                    product.rating_count.toString()
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The "more" row of the pages section: the list of all pages (CustomerAllPagesActivity), with
     * a back arrow. That screen is not in the build yet, so it is named by class here.
     */
    override fun clickHomePageMore(iv_back: String, dashboard: String) {
        // iv_back is not a direct extra; it goes inside a bundle stored under all_pages.
        try {
            val intent = Intent().setClassName(requireActivity(), ALL_PAGES_ACTIVITY)
            val args = Bundle()
            args.putString("iv_back", iv_back)
            intent.putExtra("all_pages", args)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The pages section reports the tapped page before opening it; the home keeps no selection.
     */
    override fun adapterClick(value: String?, id: String?, title: String?) {
    }
}
