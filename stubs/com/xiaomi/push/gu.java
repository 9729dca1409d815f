// Stand-in for the push SDK's registration reasons.
package com.xiaomi.push;

public enum gu {
    Init
}
