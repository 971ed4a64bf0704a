/*
 * Base type for a parsed server reply, holding a code, a message and a trace id. parseJson reads
 * code and msg from a JSON object and passes its data object to parseJsonData, which subclasses
 * override. Malformed text switches the result to DATA_PARSED_ERROR. Two shared instances supply
 * the codes and messages that the setTo error methods copy.
 */
package com.elrinex.network.common.protocol;

import android.content.Context;

import com.elrinex.net.network.NetworkNoProguard;
import com.elrinex.net.network.tools.NetworkTool;

import org.json.JSONException;
import org.json.JSONObject;

public class MDFBaseResult implements NetworkNoProguard {
  /**
   * Shared templates. The setTo error methods copy values from them and do not return these
   * objects.
   */
  public static final MDFBaseResult NETWORK_ERROR;
  public static final MDFBaseResult DATA_PARSED_ERROR;
  public int code;
  public String msg;
  public String traceID = null;
  public transient Context mContext;
  public boolean isFromCache = false;

  static {
    NETWORK_ERROR = new MDFBaseResult();
    NETWORK_ERROR.code = MDFBaseErrorCode.System.NETWORK_ERROR;
    NETWORK_ERROR.msg = "连接网络失败";
    DATA_PARSED_ERROR = new MDFBaseResult();
    DATA_PARSED_ERROR.code = MDFBaseErrorCode.System.DATA_PARSED_ERROR;
    DATA_PARSED_ERROR.msg = "数据解析错误，请重试";
  }

  public int getCode() {
    return code;
  }

  public String getMsg() {
    return msg;
  }

  public int getReturnCode() {
    return code;
  }

  public String getReturnMessage() {
    return msg;
  }

  public boolean isSuccessfulRequest() {
    return getReturnCode() == MDFBaseErrorCode.System.SUCCESS;
  }

  /**
   * True only for a non-zero code other than the two codes set by setToNetworkError and
   * setToDataParsedError. For example, code 451 gives true, while -100 or 0 gives false.
   */
  public boolean isDataCodeErrorRequest() {
    if (!isSuccessfulRequest()) {
      if (getReturnCode() == MDFBaseErrorCode.System.NETWORK_ERROR || getReturnCode()
          == MDFBaseErrorCode.System.DATA_PARSED_ERROR) {
        return false;
      } else {
        return true;
      }
    } else {
      return false;
    }
  }

  public void parseJson(String jsonStr) {
    if (jsonStr == null) {
      return;
    }

    // Malformed JSON marks the result as a data parsing error.
    try {
      JSONObject jobs = new JSONObject(jsonStr);
      parseJson(jobs);
    } catch (JSONException ignored) {
      setToDataParsedError();
    }
  }

  //解析整个json
  public void parseJson(JSONObject jsonObj) {
    if (jsonObj == null) {
      return;
    }
    // Missing fields default to 0 and an empty string, so a reply without a code counts as
    // successful.
    setCode(jsonObj.optInt("code"));
    setMsg(jsonObj.optString("msg"));

    // If data is absent or is not an object, parseJsonData receives null.
    JSONObject dataJobj = jsonObj.optJSONObject("data");
    parseJsonData(dataJobj);
  }

  //解析json data数据
  public void parseJsonData(JSONObject jsonObject) {

  }

  public void setCode(int code) {
    this.code = code;
  }

  public void setMsg(String msg) {
    this.msg = msg;
  }

  public MDFBaseResult() {

  }

  /**
   * 传入Context，用于在网络错误时根据网络状态给出提示信息
   */
  public MDFBaseResult(Context context) {
    mContext = context;
  }

  public MDFBaseResult getError() {
    return this;
  }

  public String getTraceID() {
    return traceID;
  }

  public void setTraceID(String traceID) {
    this.traceID = traceID;
  }

  public void setFromCache(boolean fromCache) {
    isFromCache = fromCache;
  }

  public boolean isFromCache() {
    return isFromCache;
  }

  public void setToNetworkError() {
    code = MDFBaseResult.NETWORK_ERROR.code;
    // The message depends on mContext, so a result built with the no-arg constructor passes null
    // to NetworkTool here.
    if (NetworkTool.isNetworkAvailable(mContext)) {
      setMsg("连接网络失败");
    } else {
      setMsg("网络未连接，请检查您的网络");
    }
  }

  public void setToDataParsedError() {
    code = MDFBaseResult.DATA_PARSED_ERROR.code;
    msg = MDFBaseResult.DATA_PARSED_ERROR.msg;
  }
}
