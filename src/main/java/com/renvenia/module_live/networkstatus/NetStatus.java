/*
 * Maps four connection states to short codes, where wifiNet (2) and dataNet (1) together make
 * allNet (3).
 */
package com.renvenia.module_live.networkstatus;

public enum NetStatus {
    noNet((short) 0x00),
    dataNet((short) 0x01),
    wifiNet((short) 0x02),
    allNet((short) 0x03);

    private short val;

    NetStatus(short v) {
        val = v;
    }

    public short getVal() {
        return val;
    }

    /**
     * Searches the values in order; an int that matches no code, such as 7, returns null.
     */
    public static NetStatus getValOf(int v) {
        for (NetStatus c : NetStatus.values()) {
            if (c.getVal() == v) {
                return c;
            }
        }
        return null;
    }
}
