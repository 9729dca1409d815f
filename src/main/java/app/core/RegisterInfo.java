package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.logging.PushLog;

public final class RegisterInfo {
    public Context context;
    public String regId;
    public String regToken;
    public boolean hasRegId;
    public String regSecret;
    public boolean hasRegSecret;
    public boolean paused;
    public String appId;
    public String appAlias;
    public int regVersion;
    public String regPackage;

    /**
     * Compares the object against its own appId and appAlias, so in effect it only checks that
     * regId and regSecret are non-empty.
     */
    public final boolean isValid() {
        return matches(this.appId, this.appAlias);
    }

    /**
     * All four checks must pass. TextUtils.equals treats two nulls as equal, so a null appId
     * matches a null aid.
     */
    public final boolean matches(String aid, String atn) {
        boolean appIdMatches = TextUtils.equals(this.appId, aid);
        boolean appAliasMatches = TextUtils.equals(this.appAlias, atn);
        boolean regIdPresent = !TextUtils.isEmpty(this.regId);
        boolean regSecretPresent = !TextUtils.isEmpty(this.regSecret);
        boolean valid = appIdMatches && appAliasMatches && regIdPresent && regSecretPresent;
        if (!valid) {
            // Logs only which checks failed, never the values themselves.
            PushLog.warn("register invalid, aid=" + appIdMatches + ";atn=" + appAliasMatches + ";rid=" + regIdPresent + ";rse=" + regSecretPresent);
        }
        return valid;
    }
}
