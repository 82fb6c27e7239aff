package com.tornerex.app217094.Mvvm.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.tornerex.app217094.Mvvm.model.CustomerExtraData;
import com.tornerex.app217094.Mvvm.model.response.PortalResponseModel.DataStore;
import com.tornerex.app217094.Utils.Const;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * The app's stored values, one SharedPreferences file for the process. The Application calls
 * {@link #init(Context)} before any screen runs; screens then reach it as {@code getInstance()} or
 * {@code instance}. Text reads of an absent key give "", flags give false. Lists and the selected
 * store are kept as JSON.
 */
public class NewSharedPreference {

    private static final String PREFS_NAME = "app_preferences";
    private static final String SELECTED_NEW_STORE = "selectedNewStore";
    private static final String SEARCH_LIST = "searchArrayList";
    private static final String SEARCH_BLOG_LIST = "searchBlogArrayList";
    private static final String COUPON_LIST = "multiCouponArrayList";
    private static final String SELECTED_FILTER_LIST = "customerSelectBrandArrayList";
    private static final String FILTERS_LIST = "customerFiltersArrayList";

    /** The customer's session: cleared by removeloginsession() at logout and account deletion. */
    private static final String[] SESSION_KEYS = {
            Const.ACCESS_TOKEN, Const.REFRESH_TOKEN, Const.expiration, Const.cookie_hash,
            Const.wordpress_logged_in_, Const.wordpress_,
            Constants.IS_GUEST, Constants.isLogin, Constants.isLoginTure,
            Constants.customerId, "user_id", Constants.email, Constants.name, Constants.lname,
            Constants.rewardPoints
    };

    /**
     * Null until init() runs. A call through getInstance() before then throws
     * NullPointerException.
     */
    public static NewSharedPreference instance;

    private final Context context;
    private final SharedPreferences prefs;
    private final Gson gson = new Gson();
    private DataStore selectedNewStore;
    private boolean selectedNewStoreRead;

    private NewSharedPreference(Context context) {
        // Keeps the application context, so the process-wide singleton never holds on to an
        // activity.
        this.context = context.getApplicationContext();
        prefs = this.context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /** The application context the preferences were opened with. */
    public Context getContext() {
        return context;
    }

    /**
     * Synchronized so two threads cannot both create an instance. Later calls keep the first
     * instance and ignore their context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new NewSharedPreference(context);
        }
    }

    public static NewSharedPreference getInstance() {
        return instance;
    }

    public String getString(String key) {
        // An absent key gives "". A key stored with another type throws ClassCastException.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes to disk in the background, but a read made right after already sees the
        // new value.
        prefs.edit().putString(key, value).apply();
    }

    public void setString(String key, String value) {
        putString(key, value);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public boolean getBool(String key) {
        return getBoolean(key);
    }

    public void putBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public int getInt(String key, int defaultValue) {
        return prefs.getInt(key, defaultValue);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    /** Stores the value as JSON. */
    public void putObject(String key, Object value) {
        putString(key, gson.toJson(value));
    }

    /** Stores the list as a JSON array. */
    public void putJsonArray(String key, List<Object> list) {
        putString(key, gson.toJson(list));
    }

    /** The settings of the store the app shows, or null before any were saved. */
    public DataStore getSelectedNewStore() {
        // The JSON is parsed only once. Later calls return the same object, so changes made to it
        // are visible to every caller but reach the file only through setSelectedNewStore.
        if (!selectedNewStoreRead) {
            String json = getString(SELECTED_NEW_STORE);
            selectedNewStore = json.isEmpty() ? null : gson.fromJson(json, DataStore.class);
            selectedNewStoreRead = true;
        }
        return selectedNewStore;
    }

    public void setSelectedNewStore(DataStore store) {
        // The cache and the file change together, so the next get returns this store without
        // parsing.
        selectedNewStore = store;
        selectedNewStoreRead = true;
        if (store == null) {
            prefs.edit().remove(SELECTED_NEW_STORE).apply();
        } else {
            putString(SELECTED_NEW_STORE, gson.toJson(store));
        }
    }

    /** True once a customer has signed in (IS_GUEST is set at sign-in). */
    public boolean isLoggedIn() {
        // Reads IS_GUEST, not isLogin. removeloginsession() clears both.
        return getBoolean(Constants.IS_GUEST);
    }

    /** The product search history, oldest first. */
    public ArrayList<String> getSearchArrayList() {
        return readList(SEARCH_LIST, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setSearchArrayList(ArrayList<String> list) {
        putString(SEARCH_LIST, gson.toJson(list));
    }

    /** The post search history, oldest first. */
    public ArrayList<String> getSearchBlogArrayList() {
        return readList(SEARCH_BLOG_LIST, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setSearchBlogArrayList(ArrayList<String> list) {
        putString(SEARCH_BLOG_LIST, gson.toJson(list));
    }

    /** The codes of the coupons applied to the cart. */
    public ArrayList<String> getMultiCouponArrayList() {
        return readList(COUPON_LIST, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setMultiCouponArrayList(ArrayList<String> list) {
        putString(COUPON_LIST, gson.toJson(list));
    }

    /** The attribute values picked on the filter screen, or null when none are saved. */
    public ArrayList<SelectedFilter> getCustomerSelectBrandArrayList() {
        String json = getString(SELECTED_FILTER_LIST);
        // Unlike the other list getters, an absent key gives null here, so callers must check for
        // it. A stored "null" also reads back as null.
        return json.isEmpty() ? null
                : gson.fromJson(json, new TypeToken<ArrayList<SelectedFilter>>() {}.getType());
    }

    public void setCustomerSelectBrandArrayList(ArrayList<SelectedFilter> list) {
        putString(SELECTED_FILTER_LIST, gson.toJson(list));
    }

    /** The store's filter attributes as last loaded by the filter screen. */
    public ArrayList<CustomerExtraData> getCustomerFiltersArrayList() {
        String json = getString(FILTERS_LIST);
        ArrayList<CustomerExtraData> list = json.isEmpty() ? null
                : gson.fromJson(json, new TypeToken<ArrayList<CustomerExtraData>>() {}.getType());
        return list == null ? new ArrayList<>() : list;
    }

    public void setCustomerFiltersArrayList(ArrayList<CustomerExtraData> list) {
        putString(FILTERS_LIST, gson.toJson(list));
    }

    public void removeCoupon() {
        prefs.edit().remove(COUPON_LIST).apply();
    }

    public void removeSearchData() {
        prefs.edit().remove(SEARCH_LIST).apply();
    }

    public void removeBlogSearchData() {
        prefs.edit().remove(SEARCH_BLOG_LIST).apply();
    }

    public void removeFilterArray() {
        prefs.edit().remove(SELECTED_FILTER_LIST).apply();
    }

    /** Forgets the signed-in customer; the store's settings and routes stay. */
    public void removeloginsession() {
        SharedPreferences.Editor editor = prefs.edit();
        // Only SESSION_KEYS are removed. Coupons, search history, filters and the selected store
        // stay.
        for (String key : SESSION_KEYS) {
            editor.remove(key);
        }
        // A single apply, so all session keys disappear together.
        editor.apply();
    }

    private ArrayList<String> readList(String key, Type type) {
        String json = getString(key);
        ArrayList<String> list = json.isEmpty() ? null : gson.fromJson(json, type);
        // Putting a null list stores the text "null", and Gson parses that back to null. Both that
        // case and an absent key end up as an empty list, never null.
        return list == null ? new ArrayList<>() : list;
    }

    /** One picked filter value: the attribute (listId) and the value's id (brandId). */
    public static class SelectedFilter {
        private final String listId;
        private final String brandId;

        public SelectedFilter(String listId, String brandId) {
            this.listId = listId;
            this.brandId = brandId;
        }

        public String getListId() {
            return listId;
        }

        public String getBrandId() {
            return brandId;
        }
    }
}
