/*
 * Mutable options object. Its constructor fills in the same defaults that initConfig falls back
 * to, and toString gives a one-line dump for logging.
 */
package analytics;

import crypto.EncryptType;

public final class CdpConfigOptions {

    public int autoTrackEventType;
    public String serverUrl;
    public EncryptType encryptType;
    public int flushBulkSize;
    public int flushInterval;
    public long maxCacheSize;
    public int sendBulkSize;
    public int sessionIntervalTime;
    public boolean logEnabled;
    public boolean gZipEnabled;

    /**
     * serverUrl and autoTrackEventType are left at null and 0 for callers to set.
     */
    public CdpConfigOptions() {
        flushInterval = 5000;
        flushBulkSize = 100;
        sendBulkSize = 50;
        maxCacheSize = 33554432L;
        sessionIntervalTime = 0;
        logEnabled = false;
        gZipEnabled = true;

        encryptType = EncryptType.TYPE_BASE64_AES;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("CdpConfigOptions[");
        sb.append("serverUrl=");
        sb.append(this.serverUrl);
        sb.append(", flushInterval=");
        sb.append(this.flushInterval);
        sb.append(", flushBulkSize=");
        sb.append(this.flushBulkSize);
        sb.append(", sendBulkSize=");
        sb.append(this.sendBulkSize);
        sb.append(", maxCacheSize=");
        sb.append(this.maxCacheSize);
        sb.append(", sessionIntervalTime=");
        sb.append(this.sessionIntervalTime);
        sb.append(", logEnabled=");
        sb.append(this.logEnabled);
        sb.append(", gZIPEnabled=");
        sb.append(this.gZipEnabled);
        sb.append(", autoTrackEventType=");
        sb.append(this.autoTrackEventType);
        // This and the two WebView entries below are printed as fixed values and are not read from
        // any field.
        sb.append(", isAutoTrackFragment=");
        sb.append(true);
        sb.append(", httpPostEncryptType=");
        // A null encryptType makes toString throw here, because getValue is called on it.
        sb.append(this.encryptType.getValue());

        sb.append(", isAutoTrackWebView=");
        sb.append(false);
        sb.append(", isWebViewSupportJellyBean=");
        sb.append(false);

        sb.append(']');
        return sb.toString();
    }
}
