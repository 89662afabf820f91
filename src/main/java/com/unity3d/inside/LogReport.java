package com.unity3d.inside;

import android.content.Context;
import android.os.Build;

import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.blankj.utilcode.util.e_2;
import com.hjq.http.mainfun.MainFun;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import utils.StringUtils;

import codec.Decoder;

import logging.SdkConfig;
import logging.ClientIdentity;

public class LogReport {
    private static String endpoint = Decoder.decode("", "");
    private static String logProject = Decoder.decode("", "");
    private static String logStore = Decoder.decode("", "");
    private static String accessKeyId = Decoder.decode("", "");
    private static String accessKeySecret = Decoder.decode("", "");
    private static LogProducerClient client = null;

    public static String cpu = "";

    public static String getCpuAbi() {
        if (StringUtils.isEmpty(cpu)) {
            try {
                Process start = Runtime.getRuntime().exec(Decoder.decode("", ""));
                BufferedReader output = new BufferedReader(new InputStreamReader(start.getInputStream()));
                String line = output.readLine();
                if (line.contains(Decoder.decode("", ""))) {
                    cpu = Decoder.decode("", "");
                } else if (!line.contains(Decoder.decode("", "")) && !line.contains(Decoder.decode("", ""))) {
                    cpu = Decoder.decode("", "");
                } else {
                    cpu = Decoder.decode("", "");
                }
                return cpu;
            } catch (Exception e) {
                return Decoder.decode("", "");
            }
        }
        return cpu;
    }

    public static String getPackageVersionCode(Context context, String packageName) {
        if (StringUtils.isEmpty(vc)) {
            try {
                return String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
            } catch (Exception e) {
                e.printStackTrace();
                return Decoder.decode("", "");
            }
        }
        return vc;

    }

    public static String vn = "";

    /**
     * 获取当前版本名称
     */
    public static String getPackageVersionName(Context context, String packageName) {
        if (StringUtils.isEmpty(vn)) {
            try {
                vn = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
                return vn;
            } catch (Exception e) {
                e.printStackTrace();
                return "";
            }
        }
        return vn;
    }

    public static String vc = "";

    public static void initProducer(Context context) {
        try {
            LogProducerConfig config = new LogProducerConfig(context, endpoint, logProject, logStore, accessKeyId, accessKeySecret);
            // Tune the producer before creating the client
            config.t(1024 * 1024);
            config.u(1024);
            config.v(3000);
            config.q(64 * 1024 * 1024);
            config.D(10);
            config.i(10);
            config.E(10);
            config.j(2);
            config.k(2);
            config.h(1);
            config.s(3);
            config.r(60 * 60 * 24 * 7);
            config.l(0);
            config.m(0);

            config.w(1);
            config.x(context.getFilesDir() + String.format(Decoder.decode("", ""), File.separator));
            config.y(0);
            config.z(10);
            config.A(1024 * 1024);
            config.B(64 * 1024);

            LogProducerCallback logProducerCallback = new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String requestId, String errorMessage, int logBytes, int compressedBytes) {
                    e_2.i(Decoder.decode("", ""), Decoder.decode("", "") + resultCode + Decoder.decode("", "") + requestId + Decoder.decode("", "") + errorMessage + Decoder.decode("", "") + logBytes + Decoder.decode("", "") + compressedBytes);
                }
            };
            client = new LogProducerClient(config, logProducerCallback);
        } catch (ClientIdentity e) {
            e.printStackTrace();
        }
    }

    private static SdkConfig oneLog(Context context) {
        SdkConfig sdkConfig = new SdkConfig();
        sdkConfig.put(Decoder.decode("", ""), App.firebaseId);
        sdkConfig.put(Decoder.decode("", ""), MainFun.getInstance().getTK(context));
        String packageName = context.getPackageName();
        sdkConfig.put(Decoder.decode("", ""), packageName);
        sdkConfig.put(Decoder.decode("", ""), getPackageVersionName(context, packageName));
        sdkConfig.put(Decoder.decode("", ""), getPackageVersionCode(context, packageName));
        sdkConfig.put(Decoder.decode("", ""), Build.MODEL + Decoder.decode("", "") + Build.BRAND);
        sdkConfig.put(Decoder.decode("", ""), Build.VERSION.SDK_INT + "");
        sdkConfig.put(Decoder.decode("", ""), getCpuAbi());
//        获取国家
        sdkConfig.put(Decoder.decode("", ""), MainFun.getInstance().getCountryCode());
//        货币类型
        sdkConfig.put(Decoder.decode("", ""), MainFun.getInstance().getCurrencyCode());

        e_2.i(Decoder.decode("", ""),
                Decoder.decode("", ""),
                Decoder.decode("", "") + App.firebaseId,
                Decoder.decode("", "") + MainFun.getInstance().getTK(context),
                Decoder.decode("", "") + packageName,
                Decoder.decode("", "") + getPackageVersionName(context, packageName),
                Decoder.decode("", "") + getPackageVersionCode(context, packageName),
                Decoder.decode("", "") + Build.MODEL + Decoder.decode("", "") + Build.BRAND,
                Decoder.decode("", "") + Build.VERSION.SDK_INT,
                Decoder.decode("", "") + getCpuAbi(),
                Decoder.decode("", "") + MainFun.getInstance().getCountryCode(),
                Decoder.decode("", "") + MainFun.getInstance().getCurrencyCode());
        return sdkConfig;
    }


    public static void report(Context context, String dispatcherUnitName, String dispatcherType, String proxyIp, String message) {
        if (client == null && context != null) {
            initProducer(context);
        }
        if (client != null && context != null) {
            SdkConfig sc = oneLog(context);
            sc.put(Decoder.decode("", ""), dispatcherUnitName);
            sc.put(Decoder.decode("", ""), dispatcherType);
            sc.put(Decoder.decode("", ""), proxyIp);
            sc.put(Decoder.decode("", ""), message);
            com.aliyun.sls.android.producer.a_2 log = client.a(sc, 1);
            e_2.i(Decoder.decode("", ""),
                    Decoder.decode("", "") + log);
        }
    }
}
