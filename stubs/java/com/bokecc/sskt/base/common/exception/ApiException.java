// Stand-in for the CC classroom SDK's ApiException: an error answer from a CC server.
package com.bokecc.sskt.base.common.exception;

public class ApiException extends Exception {

    public ApiException(String message) {
        super(message);
    }
}
