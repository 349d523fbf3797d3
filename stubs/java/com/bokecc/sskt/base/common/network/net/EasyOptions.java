// Stand-in for the CC classroom SDK's EasyOptions: the path and the form parameters of one request.
package com.bokecc.sskt.base.common.network.net;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class EasyOptions {

    private final String path;
    private final Map<String, Object> params;

    private EasyOptions(String path, Map<String, Object> params) {
        this.path = path;
        this.params = params;
    }

    String getPath() {
        return path;
    }

    Map<String, Object> getParams() {
        return params;
    }

    public static class OKHttpOptionsBuilder {
        private String path;
        private Map<String, Object> params = Collections.emptyMap();

        public OKHttpOptionsBuilder path(String path) {
            this.path = path;
            return this;
        }

        public OKHttpOptionsBuilder params(Map<String, Object> params) {
            this.params = new LinkedHashMap<>(params);
            return this;
        }

        public EasyOptions build() {
            return new EasyOptions(path, params);
        }
    }
}
