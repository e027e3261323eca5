package com.daltavia.bfantastic.app.application.utils.listener;

/**
 * The interface On send msg request listener.
 */
public interface OnSendMsgRequestListener {
    /**
     * On send msg request.
     */
    void onSendMsgRequest(int emergencyMessageType);
}
