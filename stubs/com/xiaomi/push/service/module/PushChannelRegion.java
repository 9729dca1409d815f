// Stand-in for the push SDK's channel-region enum.
package com.xiaomi.push.service.module;

public enum PushChannelRegion {
    China, Global, Europe, Russia, India
}
