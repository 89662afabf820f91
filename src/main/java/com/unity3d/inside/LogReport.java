/*
 * Sends app event records to an Aliyun SLS log store through the SLS Android producer client,
 * which is created lazily on the first report call. Each report builds a base record from the
 * Firebase ID, a token from MainFun, package name, version name and code, model and brand, SDK
 * level, CPU type, country and currency. It then adds the caller's dispatcher name, dispatcher
 * type, proxy IP and message. CPU type and version values are cached in static fields after the
 * first successful lookup. The producer is set to persist unsent logs to files under the app's
 * files directory.
 */
package com.unity3d.inside;

import android.content.Context;
import android.os.Build;

import com.aliyun.sls.android.producer.Log;
import com.aliyun.sls.android.producer.LogProducerCallback;
import com.aliyun.sls.android.producer.LogProducerClient;
import com.aliyun.sls.android.producer.LogProducerConfig;
import com.aliyun.sls.android.producer.LogProducerException;
import com.aliyun.sls.android.producer.LogProducerResult;
import com.blankj.utilcode.util.LogUtils;
import com.hjq.http.mainfun.MainFun;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import utils.StringUtils;

import codec.Decoder;

public class LogReport {
    /**
     * Connection settings for the producer. They are decoded once when the class loads and passed
     * unchanged to LogProducerConfig.
     */
    private static String endpoint = Decoder.decode("", "");
    private static String logProject = Decoder.decode("", "");
    private static String logStore = Decoder.decode("", "");
    private static String accessKeyId = Decoder.decode("", "");
    private static String accessKeySecret = Decoder.decode("", "");
    /**
     * Stays null until initProducer succeeds. report retries initialisation on every call while it
     * is null.
     */
    private static LogProducerClient client = null;

    /**
     * Cache for getCpuAbi, where an empty value means not yet determined.
     */
    public static String cpu = "";

    /**
     * Runs a shell command and reads only the first line of its output. A null line makes contains
     * throw, and the catch then returns the fallback without caching it, so a later call tries
     * again.
     */
    public static String getCpuAbi() {
        if (StringUtils.isEmpty(cpu)) {
            try {
                Process start = Runtime.getRuntime().exec(Decoder.decode("", ""));
                BufferedReader output = new BufferedReader(new InputStreamReader(start.getInputStream()));
                String line = output.readLine();
                // The line is classified by substring in a fixed order. The first label wins if
                // the line contains the first marker. Otherwise the second label applies if it
                // contains neither of the next two markers, and the third label covers the rest.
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
        // vc is declared further down. As a static field it is already initialised to an empty
        // string before any call.
        if (StringUtils.isEmpty(vc)) {
            try {
                // The integer versionCode is cached as a string. On failure the fallback is
                // returned but not cached.
                vc = String.valueOf(context.getPackageManager().getPackageInfo(packageName, 0).versionCode);
                return vc;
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
        // On failure an empty string is returned and vn stays empty, so the lookup is retried next
        // time.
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

    /**
     * Builds the producer configuration and client. Packets are sent at 1 MiB, 1024 logs or the
     * 3000 timeout value, whichever comes first. Up to 64 MiB is buffered across 10 send threads.
     */
    public static void initProducer(Context context) {
        try {
            LogProducerConfig config = new LogProducerConfig(context, endpoint, logProject, logStore, accessKeyId, accessKeySecret);
            // Tune the producer before creating the client
            config.setPacketLogBytes(1024 * 1024);
            config.setPacketLogCount(1024);
            config.setPacketTimeout(3000);
            config.setMaxBufferLimit(64 * 1024 * 1024);
            config.setSendThreadCount(10);
            config.setConnectTimeoutSec(10);
            config.setSendTimeoutSec(10);
            config.setDestroyFlusherWaitSec(2);
            config.setDestroySenderWaitSec(2);
            config.setCompressType(1);
            config.setNtpTimeOffset(3);
            // 60 * 60 * 24 * 7 = 604800 seconds, which is seven days.
            config.setMaxLogDelayTime(60 * 60 * 24 * 7);
            config.setDropDelayLog(0);
            config.setDropUnauthorizedLog(0);

            // Unsent logs are kept in up to 10 files of 1 MiB each, holding at most 65536 logs.
            config.setPersistent(1);
            // The path is the files directory followed by the decoded format string, with
            // File.separator substituted into it.
            config.setPersistentFilePath(context.getFilesDir() + String.format(Decoder.decode("", ""), File.separator));
            config.setPersistentForceFlush(0);
            config.setPersistentMaxFileCount(10);
            config.setPersistentMaxFileSize(1024 * 1024);
            config.setPersistentMaxLogCount(64 * 1024);

            // Runs for each send attempt and logs the result code, request ID, error text and byte
            // sizes.
            LogProducerCallback logProducerCallback = new LogProducerCallback() {
                @Override
                public void onCall(int resultCode, String requestId, String errorMessage, int logBytes, int compressedBytes) {
                    LogUtils.iTag(Decoder.decode("", ""), Decoder.decode("", "") + resultCode + Decoder.decode("", "") + requestId + Decoder.decode("", "") + errorMessage + Decoder.decode("", "") + logBytes + Decoder.decode("", "") + compressedBytes);
                }
            };
            client = new LogProducerClient(config, logProducerCallback);
        } catch (LogProducerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new record for each report. The same values are also written to the local log. The
     * repeated version lookups are served from the cache after the first call.
     */
    private static Log oneLog(Context context) {
        Log sdkConfig = new Log();
        sdkConfig.putContent(Decoder.decode("", ""), App.firebaseId);
        sdkConfig.putContent(Decoder.decode("", ""), MainFun.getInstance().getTK(context));
        String packageName = context.getPackageName();
        sdkConfig.putContent(Decoder.decode("", ""), packageName);
        sdkConfig.putContent(Decoder.decode("", ""), getPackageVersionName(context, packageName));
        sdkConfig.putContent(Decoder.decode("", ""), getPackageVersionCode(context, packageName));
        sdkConfig.putContent(Decoder.decode("", ""), Build.MODEL + Decoder.decode("", "") + Build.BRAND);
        sdkConfig.putContent(Decoder.decode("", ""), Build.VERSION.SDK_INT + "");
        sdkConfig.putContent(Decoder.decode("", ""), getCpuAbi());
//        获取国家
        sdkConfig.putContent(Decoder.decode("", ""), MainFun.getInstance().getCountryCode());
//        货币类型
        sdkConfig.putContent(Decoder.decode("", ""), MainFun.getInstance().getCurrencyCode());

        LogUtils.iTag(Decoder.decode("", ""),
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


    /**
     * A null context skips both initialisation and sending without any error. A failed
     * initialisation also leaves the event unsent.
     */
    public static void report(Context context, String dispatcherUnitName, String dispatcherType, String proxyIp, String message) {
        if (client == null && context != null) {
            initProducer(context);
        }
        if (client != null && context != null) {
            Log sc = oneLog(context);
            sc.putContent(Decoder.decode("", ""), dispatcherUnitName);
            sc.putContent(Decoder.decode("", ""), dispatcherType);
            sc.putContent(Decoder.decode("", ""), proxyIp);
            sc.putContent(Decoder.decode("", ""), message);
            // The returned result describes only whether the record was added to the producer.
            // Delivery results arrive later through the callback set in initProducer.
            LogProducerResult log = client.addLog(sc, 1);
            LogUtils.iTag(Decoder.decode("", ""),
                    Decoder.decode("", "") + log);
        }
    }
}
