// Stand-in for the CC live SDK's DWLiveException: the error a login listener receives.
package com.bokecc.sdk.mobile.live.Exception;

public class DWLiveException extends Exception {

    public DWLiveException(String message) {
        super(message);
    }
}
