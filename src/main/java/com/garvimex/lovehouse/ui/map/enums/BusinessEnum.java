/*
 * Maps the integer business codes to rent or second-hand sale values and back.
 */
package com.garvimex.lovehouse.ui.map.enums;

public enum BusinessEnum {
    RENT(0), SALE_SECONDHAND(1);

    private int code;

    private BusinessEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * Any code other than 0 or 1 returns null, so callers must check for it.
     */
    public static BusinessEnum find(int code) {
        if (RENT.getCode() == code) {
            return RENT;
        } else if (SALE_SECONDHAND.getCode() == code) {
            return SALE_SECONDHAND;
        }

        return null;
    }
}
