/*
 * Fixed pairs of string code and message that the plugin sends through result.error when
 * initialize refuses its input; getCode and getMessage supply the two parts.
 */
package cdp.analytics.flutter;

public enum ErrorCode {
  ERROR_CODE_UNKNOWN("0", "unknown error"),
  ERROR_CODE_001("1", "invalid app key"),
  ERROR_CODE_002("2", "invalid server url"),
  ERROR_CODE_003("3", "invalid context"),
  ;

  private final String code;
  private final String message;

  ErrorCode(String code, String message) {
    this.code = code;
    this.message = message;
  }

  public final String getCode() {
    return code;
  }

  public final String getMessage() {
    return message;
  }
}
