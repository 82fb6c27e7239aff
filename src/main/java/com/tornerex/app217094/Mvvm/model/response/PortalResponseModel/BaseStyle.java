/*
 * Keeps the store's style values as nine String fields behind plain getter and setter pairs.
 * Nothing here converts them, so a colour stays text until something parses it, and a missing key
 * leaves null.
 */
package com.tornerex.app217094.Mvvm.model.response.PortalResponseModel;

/**
 * The store's colours ({@code "#rrggbb"}), header font and app name ({@code Theme.base_style}).
 */
public class BaseStyle {
    /**
     * The header colours are separate keys from primary_color and secondary_color. No fallback
     * between them happens here, so a null header colour stays null even when primary_color is
     * set.
     */
    private String header_primary_color;
    private String header_secondary_color;
    private String header_font_name;
    private String header_app_name;
    private String button_color;
    private String button_text_color;
    private String primary_color;
    private String secondary_color;
    private String text_color;

    public String getHeader_primary_color() {
        return header_primary_color;
    }

    public void setHeader_primary_color(String header_primary_color) {
        this.header_primary_color = header_primary_color;
    }

    public String getHeader_secondary_color() {
        return header_secondary_color;
    }

    public void setHeader_secondary_color(String header_secondary_color) {
        this.header_secondary_color = header_secondary_color;
    }

    /**
     * Only the font's name is held; nothing here loads or checks a font, so an unknown name passes
     * through as text.
     */
    public String getHeader_font_name() {
        return header_font_name;
    }

    public void setHeader_font_name(String header_font_name) {
        this.header_font_name = header_font_name;
    }

    /**
     * The app name text exactly as sent, which may be empty or null.
     */
    public String getHeader_app_name() {
        return header_app_name;
    }

    public void setHeader_app_name(String header_app_name) {
        this.header_app_name = header_app_name;
    }

    public String getButton_color() {
        return button_color;
    }

    public void setButton_color(String button_color) {
        this.button_color = button_color;
    }

    public String getButton_text_color() {
        return button_text_color;
    }

    public void setButton_text_color(String button_text_color) {
        this.button_text_color = button_text_color;
    }

    public String getPrimary_color() {
        return primary_color;
    }

    public void setPrimary_color(String primary_color) {
        this.primary_color = primary_color;
    }

    public String getSecondary_color() {
        return secondary_color;
    }

    public void setSecondary_color(String secondary_color) {
        this.secondary_color = secondary_color;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }
}
