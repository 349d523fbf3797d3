/*
 * Serializable holder of a url, course id, title and product id.
 */
package com.renvenia.module_main.model;

import java.io.Serializable;

public class NativeInfo implements Serializable {

    public String url;
    public String liveCourseId;
    public String title;
    public int productId;
}
