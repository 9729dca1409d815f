// Stand-in for the push SDK's message action types.
package com.xiaomi.push;

public enum gg {
    Notification
}
