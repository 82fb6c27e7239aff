/*
 * Checks that NewSharedPreference writes survive a new singleton over the same storage, with
 * restart() nulling and re-initialising it. One test stores a DataStore parsed by Gson from a
 * small JSON sample, then reads its date format and nested theme colour back after restart. The
 * other test fills session, coupon and search values and runs the three clearing calls. After
 * restart it checks that they read as empty or false, while the orders route and the selected
 * store remain.
 */
package com.tornerex.app217094

import android.app.Application
import com.google.gson.Gson
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore
import com.tornerex.app217094.Mvvm.utils.Constants
import com.tornerex.app217094.Mvvm.utils.NewSharedPreference
import com.tornerex.app217094.Utils.Const
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The stored store settings the start writes, and the session clearing logout relies on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewSharedPreferenceTest {

    /**
     * Only the fields the tests read are given; the other DataStore fields stay unset.
     */
    private val storeJson = """{"date_format":"F j, Y","currency_symbol":"&#36;",
        "theme":{"base_style":{"header_primary_color":"#112233"}}}"""

    /** A fresh singleton over the same file, as after the app restarts. */
    private fun restart(): NewSharedPreference {
        NewSharedPreference.instance = null
        NewSharedPreference.init(RuntimeEnvironment.getApplication())
        return NewSharedPreference.getInstance()
    }

    @Before
    fun start() {
        // Runs before each test so every test starts from a fresh singleton.
        restart()
    }

    @Test
    fun selectedStoreSurvivesRestart() {
        // Before anything is selected the getter yields null, not an empty store.
        assertNull(NewSharedPreference.getInstance().selectedNewStore)
        NewSharedPreference.instance.selectedNewStore = Gson().fromJson(storeJson, DataStore::class.java)

        // Read through the new instance, so the values can only come from storage, not from the
        // object that wrote them.
        val store = restart().getSelectedNewStore()!!
        assertEquals("F j, Y", store.date_format)
        assertEquals("#112233", store.theme!!.base_style!!.header_primary_color)
    }

    @Test
    fun logoutClearsSessionAndKeepsStore() {
        val prefs = NewSharedPreference.getInstance()
        prefs.selectedNewStore = Gson().fromJson(storeJson, DataStore::class.java)
        prefs.putString(Constants.getMyOrderApi, "http://store/orders")
        prefs.putString(Const.ACCESS_TOKEN, "token")
        prefs.putString(Const.cookie_hash, "hash")
        prefs.putString(Constants.email, "a@b.c")
        prefs.putBoolean(Constants.IS_GUEST, true)
        prefs.searchArrayList = arrayListOf("shirt")
        prefs.setMultiCouponArrayList(arrayListOf("SAVE10"))

        // All three clearing calls run before the restart, so the checks below see what reached
        // storage.
        prefs.removeloginsession()
        prefs.removeCoupon()
        prefs.removeSearchData()

        val after = restart()
        // Cleared string keys read back as empty strings, not null.
        assertEquals("", after.getString(Const.ACCESS_TOKEN))
        assertEquals("", after.getString(Const.cookie_hash))
        assertEquals("", after.getString(Constants.email))
        assertFalse(after.getBoolean(Constants.IS_GUEST))
        assertEquals(0, after.searchArrayList.size)
        assertEquals(0, after.multiCouponArrayList.size)
        // The orders route and the selected store are not cleared by the session, coupon or search
        // calls.
        assertEquals("http://store/orders", after.getString(Constants.getMyOrderApi))
        assertEquals("F j, Y", after.selectedNewStore!!.date_format)
    }
}
