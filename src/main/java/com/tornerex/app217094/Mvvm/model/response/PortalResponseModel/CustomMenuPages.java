package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

import java.util.List;

/**
 * The pages of the custom side menu ({@code Menu.custom_menu_pages}): page ids to include.
 */
public class CustomMenuPages {
    /**
     * This is a Boolean, not a boolean, so it is null when the key is absent, and unboxing it in a
     * condition then throws.
     */
    private Boolean enable;
    private List<String> include;

    public Boolean getEnable() {
        return enable;
    }

    public void setEnable(Boolean enable) {
        this.enable = enable;
    }

    public List<String> getInclude() {
        return include;
    }

    public void setInclude(List<String> include) {
        this.include = include;
    }
}
