// Stand-in for the push SDK's notification message types.
package com.xiaomi.push;

public enum gq {
    SDK_START_ACTIVITY_LIFECYCLE("sdk_start_activity"),
    ClientInfoUpdate("client_info_update"),
    PullOfflineMessage("pull"),
    AssemblePushToken("assemble_push_token"),
    ClientReport("client_report");

    public final String a_5;

    gq(String name) {
        this.a_5 = name;
    }
}
