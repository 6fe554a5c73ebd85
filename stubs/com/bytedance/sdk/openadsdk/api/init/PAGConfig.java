/* Stand-in for the Pangle SDK (no ad server here): loads succeed on the main looper for a non-empty placement id and fail for an empty one. */
package com.bytedance.sdk.openadsdk.api.init;

public class PAGConfig {
    String appId;
    boolean debugLog;

    public static class Builder {
        private final PAGConfig config = new PAGConfig();

        public Builder appId(String appId) {
            config.appId = appId;
            return this;
        }

        public Builder debugLog(boolean debugLog) {
            // Only stored here; in the real SDK this flag turns on the SDK's debug logging.
            config.debugLog = debugLog;
            return this;
        }

        public PAGConfig build() {
            return config;
        }
    }
}
