/*
 * Holds one connected store's name, URL, client credentials and two boxed Integer flags as a plain
 * bean whose getters return the values exactly as they were set.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

/**
 * A store connected to this one ({@code DataStore.multisite_connected_store}).
 */
public class multisite_connected_stores {
    /**
     * client_id and client_secret are stored and returned as given; nothing here ties them to
     * site_url or checks that both are present.
     */
    private String client_id;
    private String client_secret;
    /**
     * is_parent and show_site_url are boxed Integers, so a missing key leaves null; null-check
     * before unboxing them in Java.
     */
    private Integer is_parent;
    private Integer show_site_url;
    private String site_name;
    private String site_url;

    public String getClient_id() {
        return client_id;
    }

    public void setClient_id(String client_id) {
        this.client_id = client_id;
    }

    public String getClient_secret() {
        return client_secret;
    }

    public void setClient_secret(String client_secret) {
        this.client_secret = client_secret;
    }

    public Integer getIs_parent() {
        return is_parent;
    }

    public void setIs_parent(Integer is_parent) {
        this.is_parent = is_parent;
    }

    public Integer getShow_site_url() {
        return show_site_url;
    }

    public void setShow_site_url(Integer show_site_url) {
        this.show_site_url = show_site_url;
    }

    public String getSite_name() {
        return site_name;
    }

    public void setSite_name(String site_name) {
        this.site_name = site_name;
    }

    public String getSite_url() {
        return site_url;
    }

    public void setSite_url(String site_url) {
        this.site_url = site_url;
    }
}
