// Stand-in for the push SDK's command result message.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public final class MiPushCommandMessage implements Serializable {
    public String command;
    public List<String> commandArguments;
    public long resultCode;
    public String reason;
    public String category;
    public String autoMarkPkgs;
}
