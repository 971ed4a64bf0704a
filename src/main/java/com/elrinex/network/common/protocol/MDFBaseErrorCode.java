/*
 * Integer result codes grouped by kind. System.SUCCESS (0) is the only code that MDFBaseResult
 * treats as success.
 */
package com.elrinex.network.common.protocol;

public interface MDFBaseErrorCode {

  //系统异常
  interface System {
    int SUCCESS = 0;
    int GENERAL_ERROR = -1;
    int NETWORK_ERROR = -100;
    //数据格式异常
    int DATA_PARSED_ERROR = -200;
  }

  //鉴权异常
  interface Auth {
    int ERROR = 451;
  }

  //重定向异常
  interface Redirect {
    int ERROR = 302;
  }
}
