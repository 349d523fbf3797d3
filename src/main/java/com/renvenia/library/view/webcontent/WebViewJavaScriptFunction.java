/*
 * Single-method callback taking a tag string; both web screens register a no-op one as "Android".
 */
package com.renvenia.library.view.webcontent;

public interface WebViewJavaScriptFunction {
    void onJsFunctionCalled(String tag);
}
