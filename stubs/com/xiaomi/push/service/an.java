// Stand-in for the push SDK's service constants.
package com.xiaomi.push.service;

public final class an {
    /** Action for messages sent to the push service. */
    public static final String p = "com.xiaomi.mipush.SEND_MESSAGE";
}
