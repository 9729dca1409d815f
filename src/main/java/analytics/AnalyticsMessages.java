/*
 * Uploads stored analytics events in batches. flushEvents checks network access, the server URL,
 * the enabled flag and the network type. It then pulls batches from pushHelper, which is both the
 * event store and the lock. Each batch is reshaped by formatRawData, encoded by encryptData,
 * wrapped in a signed JSON body by encodeRawData (gzipped if configured) and POSTed by postData.
 * postData's exception type decides whether the batch is deleted from the store or kept for a
 * later flush. Settings come from the static AbstractDataApi.config and the AnalyticsSdk
 * singleton, and sendFlushMessage hands a flush request to the handler built around this instance.
 */
package analytics;

import messaging.AnalyticsHandler;

import app.core.PushHelper;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.bumptech.glide.AnalyticsLog;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Locale;
import java.util.zip.GZIPOutputStream;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import network.NetworkUtils;
import json.JsonUtils;
import crypto.EncryptType;
import app.util.Base64Tables;
import app.util.DeviceUtils;
import exceptions.NetworkException;
import exceptions.EncodeException;
import exceptions.ResponseException;

public final class AnalyticsMessages {

    private static final String TAG = "AnalyticsMessages";
    public static final HashMap cache = new HashMap();
    /**
     * Used only to check network availability, network type and permissions before a flush.
     */
    public final Context context;
    public final AnalyticsSdk sdk;
    /**
     * Event store read by pullRecords and trimmed by deleteUpTo; its monitor also serialises batch
     * pulls with sendFlushMessage.
     */
    public final PushHelper pushHelper;
    public final AnalyticsHandler handler;

    /**
     * PushHelper.requireInstance is taken before the handler is built, and the handler receives
     * this object so it can call back into it.
     */
    public AnalyticsMessages(Context context, AnalyticsSdk analyticsSdk) {
        this.context = context;
        this.pushHelper = PushHelper.requireInstance();
        this.handler = new AnalyticsHandler(this);
        this.sdk = analyticsSdk;
    }

    /**
     * Maps a server result code to a fixed Chinese message used in postData's log line. Zero means
     * success, and any unmatched code, including -1 from an unparsable response, falls to the same
     * text as 610001.
     */
    public static String getErrorMessage(int code) {
        if (code == 0) {
            return "成功";
        }
        switch (code) {
            case 610001:
                return "未知异常";
            case 610002:
                return "参数非法或不存在";
            case 610003:
                return "OpenAPI并发超过指定限制";
            case 610004:
                return "appkey不匹配或请求非法";
            default:
                // The nested switch covers the 6101xx range; everything outside both ranges ends
                // in its default.
                switch (code) {
                    case 610101:
                        return "事件名不存在";
                    case 610102:
                        return "有效属性为空";
                    case 610103:
                        return "一次至多上报500个用户";
                    case 610104:
                        return "请提交符合E164规范的手机号";
                    case 610105:
                        return "请提交规范的email";
                    case 610106:
                        return "请提交规范的QQ号";
                    case 610107:
                        return "请绑定微信小程序Appid白名单后，再上报";
                    case 610108:
                        return "请绑定QQ小程序Appid白名单后，在上报";
                    case 610109:
                        return "请绑定域名白名单后，再上报";
                    case 610110:
                        return "请绑定服务端IP白名单后，再上报";
                    case 610111:
                        return "非有效上报";
                    case 610112:
                        return "客户端时间非法";
                    case 610113:
                        return "请提交规范的微信信息";
                    default:
                        return "未知异常";
                }
        }
    }

    /**
     * Rebuilds each stored event with only the fields the server body carries and returns the
     * array as a string. Empty or null input returns null instead of throwing. Any parse failure
     * or missing required field is rethrown as EncodeException, which flushEvents treats as bad
     * data and deletes.
     */
    public static String formatRawData(String rawData) throws EncodeException {
        if (TextUtils.isEmpty(rawData)) {
            return null;
        }
        try {
            JSONArray events = new JSONArray();
            JSONArray rawEvents = new JSONArray(rawData);
            for (int i = 0; i < rawEvents.length(); i++) {
                JSONObject rawEvent = (JSONObject) rawEvents.get(i);
                if (rawEvent == null) {
                    AnalyticsLog.info(TAG, "raw message is null");
                } else {
                    JSONObject event = new JSONObject();
                    // account is optional and copied only when present; the four fields below are
                    // required, and getLong/getString/getJSONObject throw if one is absent.
                    if (rawEvent.has("account")) {
                        event.put("account", rawEvent.getJSONObject("account"));
                    }
                    event.put("time", rawEvent.getLong("time"));
                    event.put("event", rawEvent.getString("event"));
                    event.put("type", rawEvent.getString("type"));
                    event.put("properties", rawEvent.getJSONObject("properties"));
                    events.put(event);
                }
            }
            return events.toString();
        } catch (Exception e) {
            AnalyticsLog.info(TAG, "formatRawData error, " + e.getMessage());
            throw new EncodeException(e);
        }
    }

    /**
     * Encodes the formatted batch according to encryptType. A null input is returned as is, and
     * any type other than the two handled here passes the data through unchanged.
     */
    public static String encryptData(String data, String appKey, EncryptType encryptType) throws EncodeException {
        if (data == null) {
            return data;
        }
        if (encryptType == EncryptType.TYPE_BASE64) {
            // Base64 of the URI-encoded data, padded with '='
            byte[] bytes = Uri.encode(data).getBytes();
            char[] alphabet = Base64Tables.ENCODE_TABLE;
            int length = bytes.length;
            // dataChars counts the output characters that carry data; the rest of chars is
            // padding. For 4 input bytes, dataChars is (16+2)/3 = 6 and chars has (4+2)/3*4 = 8
            // slots, so slots 6 and 7 become '=' in the second group.
            int dataChars = (length * 4 + 2) / 3;
            char[] chars = new char[(length + 2) / 3 * 4];
            int in = 0;
            int out = 0;
            while (in < length) {
                int b0 = bytes[in++] & 0xff;
                // Missing trailing bytes read as 0 so the shifts below still work on a short final
                // group; the dataChars test then replaces their positions with '='.
                int b1 = in < length ? bytes[in++] & 0xff : 0;
                int b2 = in < length ? bytes[in++] & 0xff : 0;
                chars[out] = alphabet[b0 >>> 2];
                chars[out + 1] = alphabet[(b0 & 3) << 4 | b1 >>> 4];
                chars[out + 2] = out + 2 < dataChars ? alphabet[(b1 & 0xf) << 2 | b2 >>> 6] : '=';
                chars[out + 3] = out + 3 < dataChars ? alphabet[b2 & 0x3f] : '=';
                out += 4;
            }
            return new String(chars);
        }
        if (encryptType == EncryptType.TYPE_BASE64_AES) {
            try {
                // The AES key is built by SdkUtils from the app key, so client and server must
                // share that same derivation. ECB with PKCS5 padding makes the ciphertext a
                // multiple of 16 bytes.
                SecretKeySpec keySpec = android.support.v4.media.session.SdkUtils.aesKey(android.support.v4.media.session.SdkUtils.uploadKeyBytes(appKey));
                Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
                cipher.init(Cipher.ENCRYPT_MODE, keySpec);
                // NO_WRAP keeps the Base64 text on one line so it fits in a JSON string without
                // embedded newlines.
                return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
            } catch (IllegalBlockSizeException e) {
                // Every crypto or charset failure is logged under its own message and rethrown as
                // EncodeException, so the caller sees one exception type.
                AnalyticsLog.info("AES", "illegal block size exception");
                throw new EncodeException(e);
            } catch (BadPaddingException e) {
                AnalyticsLog.info("AES", "bad padding exception");
                throw new EncodeException(e);
            } catch (IllegalStateException e) {
                AnalyticsLog.info("AES", "illegal state exception");
                throw new EncodeException(e);
            } catch (InvalidKeyException e) {
                AnalyticsLog.info("AES", "invalid key exception");
                throw new EncodeException(e);
            } catch (NoSuchAlgorithmException e) {
                AnalyticsLog.info("AES", "no such algorithm exception");
                throw new EncodeException(e);
            } catch (NoSuchPaddingException e) {
                AnalyticsLog.info("AES", "no such padding exception");
                throw new EncodeException(e);
            } catch (UnsupportedEncodingException e) {
                AnalyticsLog.info("AES", "unSupported encoding exception");
                throw new EncodeException(e);
            }
        }
        return data;
    }

    /**
     * Builds the request body {appkey, data, ext, sign} and returns its bytes, gzipped when asked.
     * Exceptions are wrapped as EncodeException.
     */
    public static byte[] encodeRawData(String appKey, String data, EncryptType encryptType, boolean gzip) throws EncodeException {
        try {
            JSONObject body = new JSONObject();
            body.put("appkey", appKey);
            body.put("data", data);
            body.put("ext", encryptType.getName());
            // The signature covers only the data length and the type name, not the data itself.
            // For a 12-character payload the digest input is "data=12&ext=" followed by
            // encryptType.getName().
            byte[] bytes = ("data=" + data.length() + "&ext=" + encryptType.getName()).getBytes();
            body.put("sign", bytesToHex(MessageDigest.getInstance("MD5").digest(bytes)));
            String json = body.toString();
            if (gzip) {
                return gzipData(json);
            }
            return json.getBytes();
        } catch (NoSuchAlgorithmException e) {
            AnalyticsLog.info(TAG, "encodeRawData no such algorithm exception");
            throw new EncodeException(e);
        } catch (JSONException e) {
            AnalyticsLog.info(TAG, "encodeRawData json exception");
            throw new EncodeException(e);
        } catch (EncodeException e) {
            AnalyticsLog.info(TAG, "encodeRawData gzip exception");
            throw new EncodeException(e);
        }
    }

    /**
     * Gzips the UTF-8 bytes of the string in memory; the buffer starts at the uncompressed size as
     * a capacity hint.
     */
    public static byte[] gzipData(String data) throws EncodeException {
        OutputStream gZIPOutputStream = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byte[] bytes = data.getBytes("UTF-8");
            byteArrayOutputStream = new ByteArrayOutputStream(bytes.length);
            gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gZIPOutputStream.write(bytes);
            // Closing the gzip stream writes the remaining compressed data and the trailer into
            // the byte array; calling toByteArray before this would return a truncated stream.
            gZIPOutputStream.close();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            byteArrayOutputStream.close();
            return byteArray;
        } catch (IOException e) {
            AnalyticsLog.info(TAG, "gzipData exception: " + e.toString());
            throw new EncodeException(e);
        } finally {
            // These second closes matter only on the failure path; after a normal return both
            // streams are already closed.
            if (gZIPOutputStream != null) {
                try {
                    gZIPOutputStream.close();
                } catch (IOException ignored) {
                }
            }
            if (byteArrayOutputStream != null) {
                try {
                    byteArrayOutputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Renders each byte as two uppercase hex digits, high nibble first; the masks handle negative
     * bytes, so -1 gives "FF" and 0x3A gives "3A". An empty array yields "".
     */
    public static String bytesToHex(byte[] bytes) {
        String hex = "";
        for (int i = 0; i < bytes.length; i++) {
            String sb = com.huawei.hms.aaid.utils.StringBuilders.of(hex)
                    .append("0123456789ABCDEF".charAt((bytes[i] >> 4) & 15)).toString();
            hex = com.huawei.hms.aaid.utils.StringBuilders.of(sb)
                    .append("0123456789ABCDEF".charAt(bytes[i] & 15)).toString();
        }
        return hex;
    }

    /**
     * The checks before the loop return early when sending is not possible. An exception thrown
     * inside them is only logged, and the batch loop still runs.
     */
    public static void flushEvents(AnalyticsMessages analyticsMessages) {
        try {
            if (!NetworkUtils.isNetworkAvailable(analyticsMessages.context)) {
                AnalyticsLog.info(TAG, "Network is not available, not sending data");
                return;
            }
            if (TextUtils.isEmpty(AnalyticsSdk.getInstance().serverUrl)) {
                AnalyticsLog.info(TAG, "Server url is null or empty.");
                return;
            }
            if (!AbstractDataApi.enabled || !NetworkUtils.isNetworkAvailable(analyticsMessages.context)) {
                return;
            }
            Context context = analyticsMessages.context;
            String networkType;
            try {
                // Without ACCESS_NETWORK_STATE, or if detection throws, the type is "NULL". That
                // maps to 255 below and still passes the mask.
                if (!DeviceUtils.hasPermission(context, "android.permission.ACCESS_NETWORK_STATE")) {
                    networkType = "NULL";
                } else {
                    networkType = NetworkUtils.getNetworkType(context);
                    if ("NULL".equals(networkType)) {
                        networkType = NetworkUtils.getCarrierNetworkType(context);
                    }
                }
            } catch (Exception e) {
                networkType = "NULL";
            }
            int networkFlag;
            // Each known type gets one bit so the mask test below can allow or block it; any
            // unrecognised string is treated like "NULL".
            if ("NULL".equals(networkType)) {
                networkFlag = 255;
            } else if ("WIFI".equals(networkType)) {
                networkFlag = 8;
            } else if ("2G".equals(networkType)) {
                networkFlag = 1;
            } else if ("3G".equals(networkType)) {
                networkFlag = 2;
            } else if ("4G".equals(networkType)) {
                networkFlag = 4;
            } else if ("5G".equals(networkType)) {
                networkFlag = 16;
            } else {
                networkFlag = 255;
            }
            // 0x1e lets 3G, 4G, WIFI, 5G and unknown networks send
            if ((networkFlag & 0x1e) == 0) {
                AnalyticsLog.info(TAG, "Your current network is " + networkType + " and data cannot be sent. Please confirm your network sending strategy!");
                return;
            }
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
        }
        // The starting value only makes sure the loop body runs at least once.
        int left = 100;
        while (left > 0) {
            String[] loadEvents;
            // Locked on the same monitor as sendFlushMessage. Each record is [last id, raw JSON
            // array, count], and null means the store has nothing to send.
            synchronized (analyticsMessages.pushHelper) {
                loadEvents = analyticsMessages.pushHelper.pullRecords(AbstractDataApi.config.sendBulkSize);
            }
            if (loadEvents == null) {
                break;
            }
            // keeps going only after a batch was removed from the store
            left = 0;
            String lastId = loadEvents[0];
            String rawData = loadEvents[1];
            String count = loadEvents[2];
            boolean deleteEvents = true;
            String errorMessage = null;
            try {
                // Pipeline order matters: formatted plain text goes to postData for logging, while
                // the encoded body goes on the wire.
                String formatted = formatRawData(rawData);
                EncryptType encryptType = AbstractDataApi.config.encryptType;
                String appKey = AnalyticsSdk.getInstance().appKey;
                String encryptData = encryptData(formatted, appKey, encryptType);
                boolean gzip = AbstractDataApi.config.gZipEnabled;
                byte[] body = encodeRawData(appKey, encryptData, encryptType, gzip);
                postData(AnalyticsSdk.getInstance().serverUrl, body, formatted, encryptType, gzip);
            } catch (NetworkException e) {
                deleteEvents = false;
                errorMessage = "Connection error: " + e.getMessage();
            } catch (ResponseException e) {
                int code = e.code;
                // The batch is kept for 403, 404 and any 5xx status, and deleted for other HTTP
                // errors. Server result codes such as 610002 also delete it, since they fall
                // outside those ranges.
                deleteEvents = code != 404 && code != 403 && (code < 500 || code >= 600);
                errorMessage = "ResponseErrorException: " + e.getMessage();
            } catch (EncodeException e) {
                // deleteEvents stays true here, so a batch that cannot be formatted or encoded is
                // dropped rather than retried forever.
                errorMessage = "Invalid data: " + e.getMessage();
            } catch (Exception e) {
                // Connection failures and unexpected exceptions keep the batch; with left still 0
                // the loop ends and the events wait for the next flush.
                deleteEvents = false;
                errorMessage = "Exception: " + e.getMessage();
            } finally {
                if (!TextUtils.isEmpty(errorMessage)) {
                    AnalyticsLog.info(TAG, "send data exception, " + errorMessage);
                }
                if (deleteEvents) {
                    // deleteUpTo removes records up to lastId and returns how many remain; a
                    // positive count sends the loop round for another batch.
                    left = analyticsMessages.pushHelper.deleteUpTo(lastId);
                    AnalyticsLog.info(TAG, String.format(Locale.CHINA, "Events flushed. [last_id = %s][count = %s][left = %d]", lastId, count, Integer.valueOf(left)));
                }
            }
        }
    }

    /**
     * Throws NetworkException for transport failures and ResponseException for a non-200 status or
     * a non-zero result code in the JSON reply. Both reach flushEvents' deletion rules.
     */
    public static void postData(String serverUrl, byte[] body, String rawData, EncryptType encryptType, boolean gzip) throws NetworkException, ResponseException {
        // An empty formatted batch sends nothing and counts as success.
        if (TextUtils.isEmpty(rawData)) {
            return;
        }
        BufferedOutputStream bufferedOutputStream = null;
        InputStream inputStream = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL url = new URL(serverUrl);
            AnalyticsLog.info(TAG, "request url: \n" + url.toString());
            httpURLConnection = (HttpURLConnection) url.openConnection();
            if (httpURLConnection == null) {
                AnalyticsLog.info(TAG, "can not connect " + url.toString() + ", it shouldn't happen");
                throw new NetworkException("connection is null");
            }
            httpURLConnection.setConnectTimeout(30000);
            httpURLConnection.setReadTimeout(30000);
            // Fixed-length streaming needs the exact body size and sends the body without
            // buffering it all; writing more or fewer bytes would fail the request.
            httpURLConnection.setFixedLengthStreamingMode(body.length);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            if (gzip) {
                httpURLConnection.setRequestProperty("Content-Encoding", "gzip");
            }
            bufferedOutputStream = new BufferedOutputStream(httpURLConnection.getOutputStream());
            bufferedOutputStream.write(body);
            bufferedOutputStream.flush();
            // getResponseCode completes the request, so the status is known before the body is
            // read.
            int responseCode = httpURLConnection.getResponseCode();
            AnalyticsLog.info(TAG, "responseCode: " + responseCode);
            try {
                // For error statuses getInputStream throws FileNotFoundException, so the error
                // stream is read instead to capture the server's reply text.
                inputStream = httpURLConnection.getInputStream();
            } catch (FileNotFoundException e) {
                inputStream = httpURLConnection.getErrorStream();
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            // The reply is read in 8 KB chunks until end of stream and decoded as UTF-8 below.
            while ((read = inputStream.read(buffer, 0, 8192)) != -1) {
                byteArrayOutputStream.write(buffer, 0, read);
            }
            byteArrayOutputStream.flush();
            byte[] byteArray = byteArrayOutputStream.toByteArray();
            inputStream.close();
            inputStream = null;
            String response = new String(byteArray, "UTF-8");
            if (AnalyticsLog.enabled) {
                String message = JsonUtils.indent(rawData);
                String logLine;
                if (responseCode == 200) {
                    logLine = "valid message: \n" + message;
                } else {
                    AnalyticsLog.info(TAG, "invalid message: \n" + message);
                    AnalyticsLog.info(TAG, String.format(Locale.CHINA, "ret_code: %d", Integer.valueOf(responseCode)));
                    logLine = "ret_content: " + response;
                }
                AnalyticsLog.info(TAG, logLine);
            }
            // The exception carries the HTTP status, which flushEvents uses to choose between
            // keeping and deleting the batch.
            if (responseCode != 200) {
                throw new ResponseException(String.format("flush failure with response '%s', the response code is '%d'",
                        response, Integer.valueOf(responseCode)), responseCode);
            }
            // If the reply is not JSON or has no integer "code", the value stays -1 and is
            // reported below as a failure.
            int checkRemoteCode = -1;
            try {
                checkRemoteCode = new JSONObject(response).getInt("code");
            } catch (Exception e) {
                AnalyticsLog.printStackTrace(e);
            }
            AnalyticsLog.info(TAG, "HeaderFiled, errorCode: " + checkRemoteCode + ", traceId is " + httpURLConnection.getHeaderField("Trace-Id") + ", encryptType is " + encryptType + ", errMsg is " + getErrorMessage(checkRemoteCode) + ", gzip is " + gzip);
            // A 200 reply is still a failure unless the server's result code is exactly 0.
            if (checkRemoteCode != 0) {
                throw new ResponseException("flush failure with response '" + response + "', the error code is '" + checkRemoteCode + "'", checkRemoteCode);
            }
        } catch (IOException e) {
            // Any I/O error during connect, write or read becomes a NetworkException, so
            // flushEvents keeps the batch.
            throw new NetworkException(e);
        } finally {
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (Exception e) {
                    AnalyticsLog.info(TAG, e.getMessage());
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (Exception e) {
                    AnalyticsLog.info(TAG, e.getMessage());
                }
            }
            if (httpURLConnection != null) {
                try {
                    httpURLConnection.disconnect();
                } catch (Exception e) {
                    AnalyticsLog.info(TAG, e.getMessage());
                }
            }
        }
    }

    /**
     * Obtains a message with what = 3 and hands it to the handler only when send is true. Taking
     * the pushHelper lock orders this with batch pulls in flushEvents, and any exception is only
     * logged.
     */
    public final void sendFlushMessage(boolean send) {
        try {
            synchronized (this.pushHelper) {
                Message message = Message.obtain();
                message.what = 3;
                if (send) {
                    this.handler.dispatch(message);
                }
            }
        } catch (Exception e) {
            AnalyticsLog.printStackTrace(e);
        }
    }
}
