package com.hjq.http.model2;

import keys.KeyBuilder;

import codec.Decoder;

/**
 * 网络异常Code
 */
public class NetExceptionCode {
    /** 200 请求成功 */
    public static final int RESPONSE_SUCCESS = 200;
    /** 不支持 */
    public static final int RESPONSE_IS_NO_SUPPORT = 301;
    /** 账号违规，封禁 */
    public static final String RESPONSE_IS_BLACK_USER = KeyBuilder.build(Decoder.decode("", ""),
            Decoder.decode("", ""));
    /** 风控封禁用户 */
    public static final int RESPONSE_RISK_BLOCK_USER = 608;
    /**后台每个页面的流量权限拦截**/
    public static final int RESPONSE_RISK_NOT_INTO = 609;
    /** Token 失效 */
    public static final int TOKEN_INVALID = 600;
}
