package app.core;

import android.content.Context;
import android.text.TextUtils;

import app.logging.PushLog;

public final class RegisterInfo {
    public Context context;
    public String regId;
    public String regResource;
    public boolean valid;
    public String regSecret;
    public boolean hasRegSecret;
    public boolean paused;
    public String appId;
    public String appToken;
    public int envType;
    public String versionName;

    /**
     * Compares the object against its own appId and appToken, so in effect it only checks that
     * regId and regSecret are non-empty.
     */
    public final boolean isValid() {
        return matches(this.appId, this.appToken);
    }

    /**
     * All four checks must pass. TextUtils.equals treats two nulls as equal, so a null appId
     * field matches a null appId argument.
     */
    public final boolean matches(String appId, String appToken) {
        boolean appIdMatches = TextUtils.equals(this.appId, appId);
        boolean appTokenMatches = TextUtils.equals(this.appToken, appToken);
        boolean regIdPresent = !TextUtils.isEmpty(this.regId);
        boolean regSecretPresent = !TextUtils.isEmpty(this.regSecret);
        boolean passed = appIdMatches && appTokenMatches && regIdPresent && regSecretPresent;
        if (!passed) {
            // Logs only which checks failed, never the values themselves.
            PushLog.warn("register invalid, aid=" + appIdMatches + ";atn=" + appTokenMatches + ";rid=" + regIdPresent + ";rse=" + regSecretPresent);
        }
        return passed;
    }
}
