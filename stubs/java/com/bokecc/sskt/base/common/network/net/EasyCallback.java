// Stand-in for the CC classroom SDK's EasyCallback: the answer to EasyCall.enqueue, on the main
// thread. onSuccess gets the body of a 2xx answer; onFailure the HTTP code (-1: no answer) and a
// message.
package com.bokecc.sskt.base.common.network.net;

public interface EasyCallback {

    void onSuccess(String body);

    void onFailure(int code, String message);
}
