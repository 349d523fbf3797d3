// Stand-in for the CC classroom SDK's CCAtlasCallBack: the answer to CCAtlasClient's login and join.
package com.bokecc.sskt.base.callback;

public interface CCAtlasCallBack<T> {

    void onSuccess(T data);

    void onFailure(int code, String message);
}
