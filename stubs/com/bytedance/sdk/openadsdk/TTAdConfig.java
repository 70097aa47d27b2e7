/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): the SDK configuration and its
 * builder, which keeps the values it is given.
 */
package com.bytedance.sdk.openadsdk;

public class TTAdConfig {

    private String appId;
    private String appName;

    public static class Builder {
        private final TTAdConfig config = new TTAdConfig();
        private boolean useTextureView;
        private boolean paid;
        private int titleBarTheme;
        private boolean allowShowNotify;
        private boolean allowShowPageWhenScreenLock;
        private boolean debug;
        private int[] directDownloadNetworkType;
        private boolean supportMultiProcess;
        private String[] needClearTaskReset;

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder appName(String appName) {
            config.appName = appName;
            return this;
        }

        public Builder useTextureView(boolean use) {
            useTextureView = use;
            return this;
        }

        public Builder paid(boolean paid) {
            this.paid = paid;
            return this;
        }

        public Builder titleBarTheme(int theme) {
            titleBarTheme = theme;
            return this;
        }

        public Builder allowShowNotify(boolean allow) {
            allowShowNotify = allow;
            return this;
        }

        public Builder allowShowPageWhenScreenLock(boolean allow) {
            allowShowPageWhenScreenLock = allow;
            return this;
        }

        public Builder debug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder directDownloadNetworkType(int... types) {
            directDownloadNetworkType = types;
            return this;
        }

        public Builder supportMultiProcess(boolean support) {
            supportMultiProcess = support;
            return this;
        }

        public Builder needClearTaskReset(String... activities) {
            needClearTaskReset = activities;
            return this;
        }

        public TTAdConfig build() {
            return config;
        }
    }
}
