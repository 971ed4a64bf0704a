/*
 * Constant JSON error bodies. Each holds an error object with a code, a developer message and a
 * user-facing message, plus an empty data object. Every code is a quoted string, so whatever reads
 * these must accept returnCode as text.
 */
package com.app.model;

public class APPErrorDefault
{
    /**
     * Shares code -100 and the same developer message with networkErrorJson. Only the user message
     * differs, asking the user to check an unconnected network, so the code alone cannot tell
     * offline from a failed connection.
     */
    public static final String networkOfflineErrorJson =
            "{"
                + "\"error\":{"
                    + "\"returnCode\":\"-100\","
                    + "\"returnMessage\":\"network failed.\","
                    + "\"returnUserMessage\":\"网络未连接，请检查您的网络\""
                + "},"
                + "\"data\":{}"
            + "}";

    /**
     * Code -300 marks a request address that is not valid.
     */
    public static final String urlIllegalErrorJson =
            "{"
                + "\"error\":{"
                    + "\"returnCode\":\"-300\","
                    + "\"returnMessage\":\"url illegal, please check.\","
                    + "\"returnUserMessage\":\"请求地址错误，请检查\""
                + "},"
                + "\"data\":{}"
            + "}";

    public static final String networkErrorJson =
            "{"
                + "\"error\":{"
                    + "\"returnCode\":\"-100\","
                    + "\"returnMessage\":\"network failed.\","
                    + "\"returnUserMessage\":\"连接网络失败\""
                + "},"
            + "\"data\":{}"
            + "}";

    /**
     * The only positive code here, 1000; the other bodies use negative codes.
     */
    public static final String defaultErrorJson =
            "{"
                + "\"error\":{"
                    + "\"returnCode\":\"1000\","
                    + "\"returnMessage\":\"操作失败!\","
                    + "\"returnUserMessage\":\"请检查网络设置!\""
                + "},"
                + "\"data\":{}"
            + "}";

    /**
     * Code -200 marks a response body that could not be parsed.
     */
    public static final String dataParseErrorJson =
            "{"
                + "\"error\":{"
                    + "\"returnCode\":\"-200\","
                    + "\"returnMessage\":\"data parse failed.\","
                    + "\"returnUserMessage\":\"数据解析错误，请重试\""
                + "},"
            + "\"data\":{}"
            + "}";
}
