/*
 * Bridges a Flutter method channel to the native analytics SDK. onAttachedToEngine registers this
 * object as the channel handler, and onMethodCall dispatches each call by method name, reading
 * positional arguments from a list. Most calls read or write the AnalyticsSdk singleton and the
 * static AbstractDataApi.config, clamping numbers to fixed ranges. Property changes are posted to
 * the SDK task queue instead of being applied directly. The activity field, kept current by the
 * ActivityAware callbacks, is the context handed to sdk.init, so init only gets a non-null
 * activity once one is attached.
 */
package cdp.analytics.flutter;

import core.ClearSuperPropertiesTask;

import android.app.Activity;
import android.text.TextUtils;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.List;
import java.util.Map;

import analytics.AbstractDataApi;
import analytics.AnalyticsSdk;
import analytics.CdpConfigOptions;
import analytics.ProfileUpdateTask;

import analytics.event.EventType;

import json.JsonUtils;

import org.json.JSONObject;

import crypto.EncryptType;

import tasks.PropertyTask;

public class CdpAnalyticsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
  /// The MethodChannel that will the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached from the Activity
  public MethodChannel channel;
  /**
   * Set on attach and reattach and cleared on detach; initialize passes it to sdk.init, so it is
   * null if init arrives before any activity is attached.
   */
  public Activity activity;

  @Override
  public final void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
    // The channel name must match the one the Dart side opens, or calls never reach this handler.
    channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "cdp_analytics_flutter_plugin");
    channel.setMethodCallHandler(this);
  }

  @Override
  public final void onMethodCall(MethodCall call, MethodChannel.Result result) {
    try {
      // Arguments are expected as a positional list; any other payload type throws
      // ClassCastException, which the outer catch logs without answering the call.
      List<Object> arguments = (List<Object>) call.arguments;
      switch (call.method) {
        case "init":
          initialize(arguments, result);
          return;
        case "setServerUrl":
          // Written straight onto the singleton with no check, so unlike initialize an empty
          // string is accepted here.
          AnalyticsSdk.getInstance().serverUrl = (String) arguments.get(0);
          result.success(null);
          return;
        case "getServerUrl":
          result.success(AnalyticsSdk.getInstance().serverUrl);
          return;
        case "setAccount":
          Object account = arguments.get(0);
          JSONObject jsonObject = null;
          // A non-map argument leaves jsonObject null, so the call reports success without
          // changing anything.
          if (account instanceof Map) {
            jsonObject = toJsonObject((Map) account);
          }
          if (jsonObject != null) {
            AnalyticsSdk accountSdk = AnalyticsSdk.getInstance();
            try {
              // Replaces the whole superProperties object with a copy of the account map instead
              // of merging into it.
              accountSdk.superProperties = JsonUtils.copy(jsonObject);
            } catch (Exception e) {
              com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
          }
          result.success(null);
          return;
        case "enableLog":
          if (arguments.get(0) instanceof Boolean) {
            // The returned instance is unused; only the static log switch changes, and non-boolean
            // arguments still get success.
            AnalyticsSdk.getInstance();
            com.bumptech.glide.AnalyticsLog.enabled = (Boolean) arguments.get(0);
          }
          result.success(null);
          return;
        case "enableGZIP":
          if (arguments.get(0) instanceof Boolean) {
            AnalyticsSdk.getInstance();
            AbstractDataApi.config.gZipEnabled = (Boolean) arguments.get(0);
          }
          result.success(null);
          return;
        case "disableSDK":
          AnalyticsSdk.disableSdk();
          result.success(null);
          return;
        case "enableSDK":
          AnalyticsSdk.enableSdk();
          result.success(null);
          return;
        case "getDisableSDK":
          // Reports the static disabled flag, which also decides which branch initialize takes.
          result.success(AbstractDataApi.disabled);
          return;
        case "setFlushInterval":
          AnalyticsSdk.getInstance();
          // A value that is not an Integer throws ClassCastException here and falls to the outer
          // catch.
          int flushInterval = (int) arguments.get(0);
          if (flushInterval < 0) {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of flushInterval is invalid");
          }
          // Negative values become 0 and the rest are capped at 600000, e.g. -5 gives 0, 900000
          // gives 600000, 3000 stays 3000; initialize applies the same rule.
          if (flushInterval < 0) {
            AbstractDataApi.config.flushInterval = 0;
          } else {
            AbstractDataApi.config.flushInterval = Math.min(600000, flushInterval);
          }
          result.success(null);
          return;
        case "getFlushInterval":
          AnalyticsSdk.getInstance();
          result.success(AbstractDataApi.config.flushInterval);
          return;
        case "setFlushBulkSize":
          AnalyticsSdk.getInstance();
          int flushBulkSize = (int) arguments.get(0);
          if (flushBulkSize < 0) {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of flushBulkSize is invalid");
          }
          // Zero is also forced to 0 here although only negatives are logged; positive values are
          // capped at 1000, e.g. 5000 gives 1000.
          if (flushBulkSize <= 0) {
            AbstractDataApi.config.flushBulkSize = 0;
          } else {
            AbstractDataApi.config.flushBulkSize = Math.min(flushBulkSize, 1000);
          }
          result.success(null);
          return;
        case "getFlushBulkSize":
          AnalyticsSdk.getInstance();
          result.success(AbstractDataApi.config.flushBulkSize);
          return;
        case "setSendBulkSize":
          AnalyticsSdk.getInstance();
          int sendBulkSize = (int) arguments.get(0);
          if (sendBulkSize < 20) {
            com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of sendBulkSize is invalid");
          }
          // Results always lie in 20..100, e.g. 5 gives 20 and 150 gives 100; exactly 20 is kept
          // without the log message.
          if (sendBulkSize <= 20) {
            AbstractDataApi.config.sendBulkSize = 20;
          } else {
            AbstractDataApi.config.sendBulkSize = Math.min(sendBulkSize, 100);
          }
          result.success(null);
          return;
        case "getSendBulkSize":
          AnalyticsSdk.getInstance();
          result.success(AbstractDataApi.config.sendBulkSize);
          return;
        case "getEncryptType":
          // Maps the enum to the integer codes setEncryptType reads: none is 3, Base64 with AES is
          // 2, plain Base64 is 1, and any other constant reports 0, which setEncryptType does not
          // map back.
          int type = 3;
          AnalyticsSdk.getInstance();
          EncryptType encryptType = AbstractDataApi.config.encryptType;
          switch (encryptType) {
            case TYPE_NONE:
              type = 3;
              break;
            case TYPE_BASE64_AES:
              type = 2;
              break;
            case TYPE_BASE64:
              type = 1;
              break;
            default:
              type = 0;
              break;
          }
          result.success(type);
          return;
        case "setEncryptType":
          Object encrypType = arguments.get(0);
          if (encrypType instanceof Integer) {
            AnalyticsSdk.getInstance();
            // Starts at Base64 with AES, so an integer outside 1..3, such as 0, selects that type
            // instead of leaving the setting unchanged.
            EncryptType encType = EncryptType.TYPE_BASE64_AES;
            switch ((Integer) encrypType) {
              case 1:
                encType = EncryptType.TYPE_BASE64;
                break;
              case 2:
                encType = EncryptType.TYPE_BASE64_AES;
                break;
              case 3:
                encType = EncryptType.TYPE_NONE;
                break;
            }
            if (encType != null) {
              AbstractDataApi.config.encryptType = encType;
            }
          }
          result.success(null);
          return;
        case "registerSuperProperties":
          // A null argument gives a null object and plain success, while a non-map one throws on
          // this cast.
          JSONObject superProperties = toJsonObject((Map) arguments.get(0));
          if (superProperties != null) {
            AbstractDataApi dataApi = AnalyticsSdk.getInstance();
            try {
              JSONObject properties = JsonUtils.copy(superProperties);
              // The change is queued as a task rather than applied here, and success is sent
              // without waiting for it.
              dataApi.taskQueue.postTask(new ProfileUpdateTask(properties));
            } catch (Exception e) {
              com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
          }
          result.success(null);
          return;
        case "unregisterSuperProperty":
          // Missing, non-string or empty names are ignored but still answered with success.
          if (!arguments.isEmpty() && arguments.get(0) instanceof String) {
            String property = (String) arguments.get(0);
            if (!property.isEmpty()) {
              AnalyticsSdk.getInstance().taskQueue.postTask(new PropertyTask(property, 19));
            }
          }
          result.success(null);
          return;
        case "clearSuperProperties":
          AnalyticsSdk.getInstance().taskQueue.postTask(new ClearSuperPropertiesTask(3));
          result.success(null);
          return;
        case "track":
          // trackEvent drops invalid input silently, so the Dart side gets success whether or not
          // an event was recorded.
          trackEvent(arguments);
          result.success(null);
          return;
        case "enableAutoTrackEventType":
          try {
            // Expects one of the single-bit flags 1, 2, 4, 8 or 16; eventTypeFromFlag turns any
            // other value into APP_START.
            int eventType = (int) arguments.get(0);
            EventType newType = eventTypeFromFlag(eventType);
            AnalyticsSdk.getInstance().enableAutoTrack(newType);
            result.success(null);
          } catch (Exception e) {
            // On an exception only a log entry is written and no result is sent for this call.
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
          }
          return;
        case "disableAutoTrackEventType":
          try {
            int eventType = (int) arguments.get(0);
            EventType newType = eventTypeFromFlag(eventType);
            AnalyticsSdk.getInstance().disableAutoTrack(newType);
            result.success(null);
          } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
          }
          return;
        case "isAutoTrackEventTypeIgnored":
          try {
            int eventType = (int) arguments.get(0);
            // Zero is refused with error code 1 before the lookup, since eventTypeFromFlag would
            // otherwise map it to APP_START.
            if (eventType == 0) {
              result.error("1", "AutoTrackEventType is error.", null);
            } else {
              EventType newType = eventTypeFromFlag(eventType);
              AnalyticsSdk.getInstance();
              // Enabled means every bit of the event value is set in the config mask, e.g. mask 5
              // and value 4 gives 5 & 4 = 4, so the reply is false; with value 2, 5 & 2 = 0 and
              // the reply is true.
              boolean isEnabled =
                  newType != null
                      && (AbstractDataApi.config.autoTrackEventType & newType.getEventValue())
                      == newType.getEventValue();
              result.success(!isEnabled);
            }
          } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
          }
          return;
        default:
          // Unknown names are answered with notImplemented, which the Dart side receives as a
          // MissingPluginException.
          result.notImplemented();
      }
    } catch (Exception e) {
      // Exceptions not caught inside a case, such as bad casts or a short argument list, are only
      // logged and the call gets no reply.
      com.bumptech.glide.AnalyticsLog.debug("CdpAnalyticsFlutterPlugin", e.getMessage());
    }
  }

  @Override
  public final void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
    // Stops further calls from reaching this object; channel is not reset, so this relies on
    // onAttachedToEngine having set it.
    channel.setMethodCallHandler(null);
  }

  @SuppressWarnings({"rawtypes", "unchecked"})
  public static JSONObject toJsonObject(Map map) {
    // Returns null for a null map or when JSONObject construction throws; callers treat null as
    // nothing to apply.
    JSONObject jsonObject = null;
    try {
      if (map != null) {
        jsonObject = new JSONObject(map);
      } else {
        com.bumptech.glide.AnalyticsLog.debug("CdpAnalyticsFlutterPlugin", "静态公共属性为空");
      }
    } catch (Exception e) {
      com.bumptech.glide.AnalyticsLog.printStackTrace(e);
    } finally {
      return jsonObject;
    }
  }

  // 初始化参数的设置
  public final void initialize(List<Object> arguments, MethodChannel.Result result) {
    // Reads the settings map from the first argument, validates app key and server URL, fills
    // defaults for absent or mistyped options, then either runs sdk.init or, when the SDK is
    // disabled, writes the same values into the singleton and shared config.
    try {

      String serverUrl = "";
      String appKey = "";
      CdpConfigOptions configOptions = null;
      Map<String, Object> params = (Map<String, Object>) arguments.get(0);
      // An absent or non-string appKey keeps the empty default without error; only an explicit
      // empty string is refused with code 1.
      if (params.get("appKey") instanceof String) {
        appKey = (String) params.get("appKey");
        if (TextUtils.isEmpty(appKey)) {
          result.error(ErrorCode.ERROR_CODE_001.getCode(), ErrorCode.ERROR_CODE_001.getMessage(), null);
          return;
        }
      }

      // Same rule as appKey: only an explicit empty string is refused, here with code 2.
      if (params.get("serverUrl") instanceof String) {
        serverUrl = (String) params.get("serverUrl");
        if (TextUtils.isEmpty(serverUrl)) {
          result.error(ErrorCode.ERROR_CODE_002.getCode(), ErrorCode.ERROR_CODE_002.getMessage(), null);
          return;
        }
      }

      // Defaults apply when a key is missing or not an Integer: 5000, then 100 and 50 for the bulk
      // sizes; clamping happens later, not here.
      int flushInterval = 5000;
      if (params.get("flushInterval") instanceof Integer) {
        flushInterval = (int) params.get("flushInterval");
      }

      int flushBulkSize = 100;
      if (params.get("flushBulkSize") instanceof Integer) {
        flushBulkSize = (int) params.get("flushBulkSize");
      }

      int sendBulkSize = 50;
      if (params.get("sendBulkSize") instanceof Integer) {
        sendBulkSize = (int) params.get("sendBulkSize");
      }

      boolean isLog = false;
      if (params.get("enableLog") instanceof Boolean) {
        isLog = (boolean) params.get("enableLog");
      }

      // GZIP stays on unless explicitly turned off, while logging stays off unless explicitly
      // turned on.
      boolean isGZip = true;
      if (params.get("enableGZIP") instanceof Boolean) {
        isGZip = (boolean) params.get("enableGZIP");
      }

      // Integers outside 1..3 keep the Base64-with-AES default, matching setEncryptType.
      EncryptType encrypt = EncryptType.TYPE_BASE64_AES;
      if (params.get("encrypt") instanceof Integer) {
        int encryptType = (int) params.get("encrypt");
        if (encryptType == 1) {
          encrypt = EncryptType.TYPE_BASE64;
        } else if (encryptType == 2) {
          encrypt = EncryptType.TYPE_BASE64_AES;
        } else if (encryptType == 3) {
          encrypt = EncryptType.TYPE_NONE;
        }
      }

      JSONObject account = null;
      if (params.get("account") instanceof Map) {
        account = toJsonObject((Map<String, Object>) params.get("account"));
      }

      int maxCacheSize = 0;
      String deviceId = "";
      // Options under the android key must form a map; any other non-null value throws on the cast
      // and the outer catch logs it without a reply.
      if (params.get("android") != null) {
        Map<String, Object> androidParams = (Map<String, Object>) params.get("android");
        if (androidParams.get("maxCacheSize") instanceof Integer) {
          maxCacheSize = (int) androidParams.get("maxCacheSize");
        }

        if (androidParams.get("deviceId") instanceof String) {
          deviceId = (String) androidParams.get("deviceId");
        }
      }

      AnalyticsSdk sdk = AnalyticsSdk.getInstance();
      // When the SDK is disabled, init is skipped and the same settings are written directly into
      // the shared config. The clamping rules in both branches must stay aligned with the set*
      // calls.
      if (!AbstractDataApi.disabled) {
        try {
          configOptions = new CdpConfigOptions();
          configOptions.serverUrl = serverUrl;
          if (flushInterval < 0) {
            configOptions.flushInterval = 0;
          } else {
            configOptions.flushInterval = Math.min(600000, flushInterval);
          }
          if (flushBulkSize <= 0) {
            configOptions.flushBulkSize = 0;
          } else {
            configOptions.flushBulkSize = Math.min(flushBulkSize, 1000);
          }
          if (sendBulkSize <= 20) {
            configOptions.sendBulkSize = 20;
          } else {
            configOptions.sendBulkSize = Math.min(sendBulkSize, 100);
          }
          // Acts only as a lower bound: anything below 16777216, including the default 0, becomes
          // 16777216, and larger values pass through.
          configOptions.maxCacheSize = Math.max(16777216L, maxCacheSize);
          configOptions.encryptType = encrypt;
          configOptions.logEnabled = isLog;
          configOptions.gZipEnabled = isGZip;

          // activity may still be null here if no activity has been attached.
          sdk.init(activity, appKey, configOptions);
          // An empty deviceId leaves sdk.deviceId unchanged; sdk.appKey keeps the app key.
          if (!TextUtils.isEmpty(deviceId)) {
            sdk.deviceId = deviceId;
          }
          // Runs after init, so the account map replaces whatever superProperties init left.
          if (account != null) {
            try {
              sdk.superProperties = JsonUtils.copy(account);
            } catch (Exception e) {
              com.bumptech.glide.AnalyticsLog.printStackTrace(e);
            }
          }
        } catch (IllegalArgumentException e) {
          // Only IllegalArgumentException is answered with code 3; other exceptions reach the
          // outer catch and get no reply.
          ErrorCode errorCode = ErrorCode.ERROR_CODE_003;
          result.error(errorCode.getCode(), errorCode.getMessage(), null);
          return;
        }
      } else {
        // An empty appKey leaves the previous sdk.appKey in place, but serverUrl is always
        // overwritten, even with the empty default.
        if (!TextUtils.isEmpty(appKey)) {
          sdk.appKey = appKey;
        }
        sdk.serverUrl = serverUrl;
        if (flushInterval < 0) {
          com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of flushInterval is invalid");
        }
        if (flushInterval < 0) {
          AbstractDataApi.config.flushInterval = 0;
        } else {
          AbstractDataApi.config.flushInterval = Math.min(600000, flushInterval);
        }
        if (flushBulkSize < 0) {
          com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of flushBulkSize is invalid");
        }
        if (flushBulkSize <= 0) {
          AbstractDataApi.config.flushBulkSize = 0;
        } else {
          AbstractDataApi.config.flushBulkSize = Math.min(flushBulkSize, 1000);
        }
        if (sendBulkSize < 20) {
          com.bumptech.glide.AnalyticsLog.info("QDAnalyticsSDK", "The value of sendBulkSize is invalid");
        }
        if (sendBulkSize <= 20) {
          AbstractDataApi.config.sendBulkSize = 20;
        } else {
          AbstractDataApi.config.sendBulkSize = Math.min(sendBulkSize, 100);
        }
        AbstractDataApi.config.maxCacheSize = Math.max(16777216L, maxCacheSize);
        // The log flag goes straight to the logger's static switch here instead of through a
        // config object.
        com.bumptech.glide.AnalyticsLog.enabled = isLog;
        AbstractDataApi.config.gZipEnabled = isGZip;
        if (encrypt != null) {
          AbstractDataApi.config.encryptType = encrypt;
        }

        if (!TextUtils.isEmpty(deviceId)) {
          sdk.deviceId = deviceId;
        }
        if (account != null) {
          try {
            sdk.superProperties = JsonUtils.copy(account);
          } catch (Exception e) {
            com.bumptech.glide.AnalyticsLog.printStackTrace(e);
          }
        }
      }
      // Sent only after either branch completes; any failure caught below leaves the call
      // unanswered.
      result.success(null);
    } catch (Exception e) {
      com.bumptech.glide.AnalyticsLog.printStackTrace(e);
    }
  }

  /**
   * Translates a single bit flag into an EventType; combined flags such as 3 and unknown values
   * fall back to APP_START instead of failing.
   */
  public static EventType eventTypeFromFlag(int eventType) {
    if (eventType == 1) {
      return EventType.APP_START;
    } else if (eventType == 2) {
      return EventType.APP_END;
    } else if (eventType == 4) {
      return EventType.APP_PAGE_VIEW;
    } else if (eventType == 8) {
      return EventType.APP_PAGE_CLOSE;
    } else if (eventType == 16) {
      return EventType.APP_CLICK;
    } else {
      return EventType.APP_START;
    }
  }

  public static void trackEvent(List<Object> arguments) {
    // Arguments are read as [event name, properties map]; anything else returns without tracking.
    if (!(arguments.get(0) instanceof String) || !(arguments.get(1) instanceof Map)) {
      return;
    }
    JSONObject jsonObject = CdpAnalyticsPlugin.toJsonObject((Map) arguments.get(1));
    if (jsonObject == null) {
      return;
    }
    String eventName = (String) arguments.get(0); // 事件名
    if (TextUtils.isEmpty(eventName)) {
      com.bumptech.glide.AnalyticsLog.debug("CdpAnalyticsFlutterPlugin", "事件名不能为空");
    }
    // An empty name has been logged just above and is dropped without tracking.
    if (TextUtils.isEmpty(eventName)) {
      return;
    }
    try {
      // Exceptions from track are logged here, so the channel call still reports success.
      AnalyticsSdk.getInstance().track(eventName, jsonObject);
    } catch (Exception e) {
      com.bumptech.glide.AnalyticsLog.printStackTrace(e);
    }
  }

  @Override
  public final void onAttachedToActivity(ActivityPluginBinding binding) {
    // Stored for a later init call; the same activity stays in place through a configuration
    // change until the reattach callback replaces it.
    activity = binding.getActivity();
  }

  @Override
  public final void onDetachedFromActivityForConfigChanges() {
  }

  @Override
  public final void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
    activity = binding.getActivity();
  }

  @Override
  public final void onDetachedFromActivity() {
    activity = null;
  }
}
