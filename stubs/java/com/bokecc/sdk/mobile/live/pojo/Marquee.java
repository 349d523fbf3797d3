// Stand-in for the CC live SDK's Marquee: the text a player scrolls over the picture. Serializable,
// as the app passes it between screens.
package com.bokecc.sdk.mobile.live.pojo;

import java.io.Serializable;

public class Marquee implements Serializable {

    private final String text;

    public Marquee(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
