/*
 * Maps numeric client result codes to messages read from string resources, and offers a reverse
 * lookup from a raw code to its message.
 */
package com.daltavia.bfantastic.app.application.utils.enums;

import com.daltavia.bfantastic.R;

import static com.daltavia.bfantastic.app.application.utils.ResourceUtils.getStringFromResource;

public enum ClientCode {

    /**
     * Each message is fetched once, when the enum class is first initialised, and stays fixed
     * after that; -2 is the only negative code, so it cannot clash with the four-digit ones.
     */
    CODE_NETWORK_ERROR (-2, getStringFromResource(R.string.CODE_NETWORK_ERROR)),
    CODE_2001(2001, getStringFromResource(R.string.CODE_2000)),
    CODE_2003(2003, getStringFromResource(R.string.CODE_2003)),
    CODE_2011(2011, getStringFromResource(R.string.CODE_2011)),
    CODE_2023(2023, getStringFromResource(R.string.CODE_2023)),
    CODE_4000(4000, getStringFromResource(R.string.CODE_4000)),
    CODE_4001(4001, getStringFromResource(R.string.CODE_4001)),
    CODE_4002(4002, getStringFromResource(R.string.CODE_4002)),
    CODE_4003(4003, getStringFromResource(R.string.CODE_4003)),
    CODE_4004(4004, getStringFromResource(R.string.CODE_4004)),
    CODE_4005(4005, getStringFromResource(R.string.CODE_4005)),
    CODE_4006(4006, getStringFromResource(R.string.CODE_4006)),
    CODE_4007(4007, getStringFromResource(R.string.CODE_4007)),
    CODE_4013(4013, getStringFromResource(R.string.CODE_4013)),
    CODE_4030(4030, getStringFromResource(R.string.CODE_4030)),
    CODE_4031(4031, getStringFromResource(R.string.CODE_4031)),
    CODE_4100(4100, getStringFromResource(R.string.CODE_4100)),
    CODE_4101(4101, getStringFromResource(R.string.CODE_4101)),
    CODE_4102(4102, getStringFromResource(R.string.CODE_4102)),
    CODE_4103(4103, getStringFromResource(R.string.CODE_4103)),
    CODE_4300(4300, getStringFromResource(R.string.CODE_4300)),
    CODE_4301(4301, getStringFromResource(R.string.CODE_4301)),
    CODE_5000(5000, getStringFromResource(R.string.CODE_5000));

    private int code;
    private String message;

    ClientCode (int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode () {
        return code;
    }

    public String getMessage () {
        return message;
    }

    /**
     * Linear scan comparing the numeric code of every constant. For example, 4003 returns the
     * CODE_4003 message, while an unlisted code such as 4008 returns null, so callers must handle
     * a null message.
     */
    public static String getMessageByCode (int code) {
        for (ClientCode c : ClientCode.values()) {
            if (code == c.code) {
                return c.message;
            }
        }
        return null; // not found!!!
    }
}
