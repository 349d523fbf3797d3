// Stand-in for the CC live SDK's Viewer: the logged-in viewer and the marquee shown to them.
package com.bokecc.sdk.mobile.live.pojo;

public class Viewer {

    private final Marquee marquee;

    public Viewer(Marquee marquee) {
        this.marquee = marquee;
    }

    public Marquee getMarquee() {
        return marquee;
    }
}
