/*
 * An interface of six result callbacks; every method receives an int result code as its first
 * argument.
 */
package app.callback;

/**
 * Results of push commands, told to the app (TaskRunner type 17).
 */
public interface MiPushCallback {
    void onError(int code, String message, String extra, String extraInfo);

    void onSetPushTime(int code, String pushTime);

    void onGetPushStatus(int code, int status);

    void onGetNotificationStatus(int code, int status);

    void onRegister(int code, String registerId, String extra, String extraInfo);

    void onUnRegister(int code, String extra, String extraInfo);
}
