package com.tornerex.app217094.Mvvm.views.activity.PortalActivity

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.tornerex.app217094.Mvvm.adapter.PortalAppsList.PortalAppListAdapter
import com.tornerex.app217094.Mvvm.adapter.PortalAppsList.PortalAppSearchListAdapter
import com.tornerex.app217094.Mvvm.presenter.AppsLoadMore
import com.tornerex.app217094.Mvvm.presenter.PortalAppListClick
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Mvvm.viewmodel.PortalAppListViewModel
import com.tornerex.app217094.Mvvm.viewmodel.PortalLogoutViewModel
import com.google.gson.JsonObject
import com.tornerex.app217094.R

/**
 * The portal user's apps (demo builds), after the fixed "Create New App" and "Demo App" rows.
 * Picking an app makes its client pair the one every store call sends, forgets the customer of the
 * previous store and starts the app again from the splash. The search box lists the user's apps
 * whose names hold the typed text; cleared, the full list is back. Logout ends the portal session
 * and goes back to the portal sign-in.
 */
class Portal_MyApps_Activity : AppCompatActivity(), AppsLoadMore, PortalAppListClick {

    private val viewModel: PortalAppListViewModel by viewModels()
    private val logoutViewModel: PortalLogoutViewModel by viewModels()
    private lateinit var portalAppListAdapter: PortalAppListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.new_activity_portal_my_apps)
        // Starts empty; the observer below fills it when the list arrives.
        portalAppListAdapter = PortalAppListAdapter(ArrayList(), this, this, this)
        val list = findViewById<RecyclerView>(R.id.recyclerMyApps).apply {
            layoutManager = GridLayoutManager(this@Portal_MyApps_Activity, 3)
            adapter = portalAppListAdapter
        }
        viewModel.portalAppListResponseModel.observe(this) {
            portalAppListAdapter.updateAppList(it.data.orEmpty(), 2)
        }
        // Page 1 of PAGE_SIZE; _loadmore asks for no further pages.
        viewModel.fetchPortalAppList(PAGE_SIZE, 1, "", "1")

        val search = findViewById<EditText>(R.id.portalSearch)
        val searchAdapter = PortalAppSearchListAdapter(ArrayList(), this, this, this)
        search.doAfterTextChanged { text ->
            if (text.isNullOrBlank()) list.adapter = portalAppListAdapter
            else viewModel.fetchPortalAppListSearch(PAGE_SIZE, 1, text.toString().trim())
        }
        viewModel.portalAppListSearchResponseModel.observe(this) {
            // A search answer that arrives after the box was cleared is dropped, so it cannot
            // replace the restored full list.
            if (search.text.isBlank()) return@observe
            searchAdapter.updateAppList(it.data.orEmpty(), 4)
            list.adapter = searchAdapter
        }

        findViewById<Button>(R.id.portalLogout).setOnClickListener {
            logoutViewModel.getPortalLogout(JsonObject().apply {
                // The logout body is {"token": <stored portal token>}.
                addProperty("token", NewSharedPreference.getInstance().getString(Constants.PORTAL_TOKEN))
            })
        }
        // The session is cleared only once logoutResponse emits, not on the tap.
        logoutViewModel.logoutResponse.observe(this) {
            NewSharedPreference.getInstance().putBoolean(Constants.IS_PORTAL_SESSION, false)
            NewSharedPreference.getInstance().putString(Constants.PORTAL_TOKEN, "")
            startActivity(
                Intent(this, Portal_Login_Activity::class.java)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            )
            finish()
        }
    }

    /** The adapter never asks for more: one page holds the user's apps. */
    override fun _loadmore(value: Int) {
    }

    override fun _portalAppListClickListner(clientId: String?, clientScret: String?, appName: String?) {
        // "Create New App" has no client pair: it is no app to open
        if (clientId.isNullOrEmpty() || clientScret.isNullOrEmpty()) return
        // Saved before the restart so SplashMvvm finds a non-empty AMS_CLIENT_ID and keeps this
        // pair instead of the app's own.
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_ID, clientId)
        NewSharedPreference.getInstance().putString(Constants.AMS_CLIENT_SECRET, clientScret)
        // The previous store's customer must not stay signed in to the next store.
        NewSharedPreference.getInstance().removeloginsession()
        // NEW_TASK with CLEAR_TASK empties the task, so back cannot return to the portal or the
        // old store's screens.
        startActivity(
            Intent(this, SplashMvvm::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        )
        finish()
    }

    companion object {
        private const val PAGE_SIZE = 20
    }
}
