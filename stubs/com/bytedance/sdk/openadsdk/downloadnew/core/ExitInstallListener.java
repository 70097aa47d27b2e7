/*
 * Stand-in for the Pangle ad SDK (an ad service, not rebuilt here): told when the user leaves
 * through the exit-install prompt.
 */
package com.bytedance.sdk.openadsdk.downloadnew.core;

public interface ExitInstallListener {
    void onExitInstall();
}
