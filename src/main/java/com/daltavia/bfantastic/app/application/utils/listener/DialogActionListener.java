package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The type Dialog action listener.
 */
public interface DialogActionListener {
    /**
     * Sets set finish button text.
     *
     * @return the set finish button text
     */
    String setFinishButtonText();

    /**
     * Sets set third button text.
     *
     * @return the set third button text
     */
    String setThirdButtonText();

    /**
     * Sets set action button text.
     *
     * @return the set action button text
     */
    String setActionButtonText();

    /**
     * Sets set finish button color.
     *
     * @return the set finish button color
     */
    int setFinishButtonColor();

    /**
     * Sets set action button color.
     *
     * @return the set action button color
     */
    int setActionButtonColor();

    /**
     * Sets set action on third button.
     */
    void setActionOnThirdButton();

    /**
     * Sets set action on finish button.
     */
    void setActionOnFinishButton();

    /**
     * Sets set action on action button.
     */
    void setActionOnActionButton();

    /**
     * Sets set add more button text.
     *
     * @return the set add more button text
     */
    String setAddMoreButtonText();
}
