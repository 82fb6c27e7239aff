/*
 * Shows blog posts in a two-column paged grid. onCreateView sets up the list with its load-state
 * header and footer, saves a sticky-filtered blog URL to shared preferences, then collects the
 * view model's paging stream and passes each PagingData to the injected adapter.
 */
package com.tornerex.app217094.Mvvm.views.fragment

import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.R
import com.tornerex.app217094.Mvvm.adapter.PostAdapter.PagginPostAdapter
import com.tornerex.app217094.Mvvm.adapter.ProductPagging.LoaderStateAdapter
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.PostPaggingViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.flow.collectLatest

/**
 * Hilt fills paggingPostAdapter when the fragment attaches, so the adapter is ready by the time
 * onCreateView uses it.
 */
@AndroidEntryPoint(Fragment::class)
class CustomerBlogListPaggerFragment : Hilt_CustomerBlogListPaggerFragment() {

    companion object {
        fun newInstance() = CustomerBlogListPaggerFragment()
    }

    @Inject
    lateinit var paggingPostAdapter: PagginPostAdapter

    var recyclerPostPaggingList:RecyclerView?=null
    private val mainViewModel by viewModels<PostPaggingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view=inflater.inflate(R.layout.fragment_customer_blog_list_pagger, container, false)

        recyclerPostPaggingList=view.findViewById(R.id.recyclerPostPaggingList)
        recyclerPostPaggingList!!.let {
            it.setHasFixedSize(true)
            it.layoutManager=GridLayoutManager(requireActivity(),2)
            // The header and footer each get their own LoaderStateAdapter, and both retry through
            // the same paging adapter.
            it.adapter=paggingPostAdapter.withLoadStateHeaderAndFooter(
                LoaderStateAdapter(paggingPostAdapter::retry),
                LoaderStateAdapter(paggingPostAdapter::retry)
            )
        }

        val baseapi=NewSharedPreference.getInstance().getString(Constants.getBlogsApi)
        // A base URL of X becomes X/?&sticky=&sticky=true; it is saved before the stream below
        // starts collecting.
        val finalurl="$baseapi/?&sticky=&sticky=true"
        NewSharedPreference.getInstance().putString(Constants.finalUrl,finalurl)
        Log.e("FINALURL",NewSharedPreference.getInstance().getString(Constants.finalUrl))
        // The coroutine is tied to the view's lifecycle, so it pauses when the view stops and is
        // cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            mainViewModel.getAllPostType.collectLatest {
                recyclerPostPaggingList!!.visibility=View.VISIBLE
                // Show the loaded item count after a short delay
                Handler().postDelayed({
                    // The callback can fire after the fragment is detached, and requireContext
                    // would throw then.
                    if (!isAdded) return@postDelayed
                    // itemCount is read three seconds later, so it counts whatever has loaded by
                    // then, not only this submission.
                    Toast.makeText(requireContext(),
                        paggingPostAdapter.itemCount.toString(),
                        Toast.LENGTH_LONG).show()
                                      recyclerPostPaggingList!!.visibility=View.VISIBLE
                },3000)

                // submitData suspends, and collectLatest cancels it when a newer PagingData
                // arrives.
                paggingPostAdapter.submitData(it)
            }
        }



        return view
    }


}
