// Stand-in for the old Weibo share API's Utility (not in the served 11.11.1 AAR): a fresh unique
// identifier for each shared object.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
