/*
 * Wraps a server response as a MessageBean header plus a typed result, with extra risk fields: a
 * code list, a riskControl level and a timestamp. Status checks compare the header code with
 * NetExceptionCode constants and fall back to 0, an empty string or false when the header is null.
 * riskControl values 1, 2 and 3 map to traffic-limited, pull-black and withdraw-limited users.
 * calibrationTime stores the gap between server time and elapsedRealtime in
 * RequestParams.timeOffset.
 */
package com.hjq.http.model2;

import android.os.SystemClock;

import app.netutil.RequestParams;

import java.util.ArrayList;

public class HttpData<T> {
    /** 消息头 */
    private MessageBean message;
    /** 消息体 */
    private T result;
    /**用户检测的相关字段**/
    private ArrayList<String> codeList;
    /**
     * Starts at 0, which matches none of the three limit checks.
     */
    private int riskControl;
    private long timeStamp;

    public HttpData(){
        codeList = new ArrayList<>();
        riskControl = 0;
        timeStamp = 0;
    }

    /**
     * 用服务器时间，校准本地时间
     * */
    public void calibrationTime(){
        if (this.message != null){
            // Server time minus time since boot: for example, 5000 minus 2000 gives 3000, and
            // adding a later elapsedRealtime of 2500 yields 5500. A null header leaves the
            // previous offset unchanged.
            RequestParams.timeOffset = this.message.getServerTime() - SystemClock.elapsedRealtime();
        }
    }

    /**
     * 获取之前的code
     */
    public int getCode() {
        // Returns 0 without a header, a value equal to neither RESPONSE_SUCCESS (200) nor
        // TOKEN_INVALID (600).
        if (this.message != null){
            return this.message.getCode();
        }
        return 0;
    }

    public ArrayList<String> getCodeList(){
        return this.codeList;
    }

    /**
     * 获取之后的data
     */
    public T getData() {
        return this.result;
    }

    /**
     * 获取消息对象
     */
    public MessageBean getMessage(){
        return this.message;
    }

    /**
     * 获取message
     */
    public String getMessageInfo() {
        if (this.message != null){
            return this.message.getMessageInfo();
        }
        return "";
    }

    public int getRiskControl(){
        return this.riskControl;
    }

    public long getTimeStamp(){
        return this.timeStamp;
    }

    /**
     * 判断 pull 是否为，黑名单的用户
     */
    public boolean isPullBlack() {
        return riskControl == 2;
    }

    /**
     * 判断是否为流量受限用户
     */
    public boolean isPvLimit() {
        return riskControl == 1;
    }

    /**
     * 请求是否成功
     */
    public boolean isRequestSucceed() {
        // A missing header counts as a failed request.
        if (this.message != null){
            return this.message.getCode() == NetExceptionCode.RESPONSE_SUCCESS;
        }
        return false;
    }

    /**
     * Like isRequestSucceed, a null header gives false, so a response without a header never
     * triggers token handling.
     */
    public boolean isTokenFailure() {
        if (this.message != null){
            /** 判断Token 是否失效 */
            return this.message.getCode() == NetExceptionCode.TOKEN_INVALID;
        }
        return false;
    }

    /**
     * 判断是否 提现受限用户
     */
    public boolean isWithdrawLimit() {
        return riskControl == 3;
    }

    public void setCodeList(ArrayList<String> codeList){
        this.codeList = codeList;
    }

    public void setMessage(MessageBean message){
        this.message = message;
    }

    public void setRiskControl(int riskControl){
        this.riskControl = riskControl;
    }

    public void setTimeStamp(long timeStamp){
        this.timeStamp = timeStamp;
    }
}
