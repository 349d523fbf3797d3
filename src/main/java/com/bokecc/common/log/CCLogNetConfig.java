/*
 * Holds the logging service's base address, its event and log-upload paths, and one error code.
 */
package com.bokecc.common.log;

public final class CCLogNetConfig {

    /**
     * 域名
     */
    public static final String BASE_URL = "https://logger.csslcloud.net";

    /**
     * Path appended to BASE_URL for posting client events.
     */
    public static final String EVENT = "/event/v1/client";

    public static final String UpdateLogFile = "/event/user/log/token";

    /**
     * Error code tied to the log-file upload path.
     */
    public static final int ERR_Update_Log_File_NO = 9003;
}
