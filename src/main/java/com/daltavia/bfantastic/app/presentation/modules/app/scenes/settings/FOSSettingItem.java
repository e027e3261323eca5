/*
 * A row model for the settings list: its kind (item, header or shadow) picks the layout, and the
 * other fields feed item rows. The static factories set only the kind, leaving id 0, no title and
 * selected false. Most setters return this, so a row can be built in one chained expression, as
 * BFSettingsFragment does.
 */
package com.daltavia.bfantastic.app.presentation.modules.app.scenes.settings;

import java.io.Serializable;

class FOSSettingItem implements Serializable {

    /**
     * FOSSettingsAdapter uses each constant's ordinal, 0, 1 and 2, as the RecyclerView view type.
     */
    public enum SettingsType {
        Item,
        Header,
        Shadow
    }

    /**
     * Language rows use the language's local id, terms rows use negative ids, headers and shadows
     * keep 0.
     */
    private long id;
    /**
     * BFSettingsFragment never sets this, so item rows bind icon resource 0.
     */
    private int iconResId;
    private String title;
    private String subtitle;
    private boolean enabled;
    /**
     * Shown as the checked state of item rows.
     */
    private boolean selected;

    private SettingsType itemType;

    public static FOSSettingItem getHeader() {
        FOSSettingItem item = new FOSSettingItem();
        item.setItemType(SettingsType.Header);

        return item;
    }

    public static FOSSettingItem getItem() {
        FOSSettingItem item = new FOSSettingItem();
        item.setItemType(SettingsType.Item);

        return item;
    }

    public static FOSSettingItem getShadow() {
        FOSSettingItem item = new FOSSettingItem();
        item.setItemType(SettingsType.Shadow);

        return item;
    }

    public long getId() {
        return id;
    }

    public FOSSettingItem setId(long id) {
        this.id = id;
        return this;
    }

    public int getIconResId() {
        return iconResId;
    }

    /**
     * Unlike the other setters it returns void, so it cannot sit in a chain.
     */
    public void setIconResId(int iconResId) {
        this.iconResId = iconResId;
    }

    public String getTitle() {
        return title;
    }

    public FOSSettingItem setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public FOSSettingItem setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public FOSSettingItem setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public FOSSettingItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }

    public SettingsType getItemType() {
        return itemType;
    }

    public FOSSettingItem setItemType(SettingsType itemType) {
        this.itemType = itemType;
        return this;
    }
}
