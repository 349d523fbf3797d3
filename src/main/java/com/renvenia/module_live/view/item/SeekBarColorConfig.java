/*
 * Holds seek bar colors as ARGB ints, where the top byte is alpha, so 0xcc on the secondary
 * progress color gives white at about 80% opacity.
 */
package com.renvenia.module_live.view.item;

public class SeekBarColorConfig {


    public static final int SECOND_PROGRESS_COLOR =  0xccffffff;

    public static final int PLAY_PROGRESS_COLOR = 0xffff920a;

    public static final int BACKGROUND_COLOR =  0xff999999;

    public static final int THUMB_COLOR = 0xffffffff;

    public static final int HOTSPOT_COLOR = 0xFFFF3030;
}
