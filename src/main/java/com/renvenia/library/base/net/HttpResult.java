/*
 * Holds one parsed API answer; SimpleSubscriber reads getStatus and sends the view to login when
 * it equals TOKEN_EXPIRED.
 */
package com.renvenia.library.base.net;

/**
 * 接口返回的统一结构：status 为 "SUCCESS" 时成功，content 为数据，message 为提示
 */
public class HttpResult<T> {

    /**
     * Compared as an exact, case-sensitive string.
     */
    private String status;
    private String message;
    private T content;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
