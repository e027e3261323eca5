/*
 * Mutable holder for one calendar header row; callers set its fields one by one and read them back
 * when drawing. Nothing is set in a constructor, so an untouched item has null text and zero for
 * height, gravity, text size and background colour.
 */
package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.calendar.adapter.items;

/**
 * Calendar header row: text (may hold HTML), height and text size in px, gravity and background.
 */
public class FOSTextHeaderItem {

    private String text;
    private int height;
    private int gravity;
    private int textSize;
    /**
     * A colour int, where zero is fully transparent.
     */
    private int backgroundColor;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getGravity() {
        return gravity;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getTextSize() {
        return textSize;
    }

    public void setTextSize(int textSize) {
        this.textSize = textSize;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
