package com.daltavia.bfantastic.account.presentation.modules.availability.scenes.create.adapter.items;

/**
 * Comment or history row: a title, the text and the hint shown while the text is empty.
 */
public class FOSCommentItem {

    private String title;
    private String text;
    private String hintText;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }
}
