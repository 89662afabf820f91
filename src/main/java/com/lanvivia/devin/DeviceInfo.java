package com.lanvivia.devin;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.core.content.ContextCompat;

import report.DeviceReportTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.NetworkInterface;
import java.net.URL;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {

    static {
        System.loadLibrary("devin");
    }

    public static DeviceInfo instance;
    public TelephonyManager telephonyManager;
    public WifiManager wifiManager;
    public final Context context;
    public String userId = "";
    public String appKey = "";

    public DeviceInfo(Context context, String userId, String appKey) {
        this.context = context.getApplicationContext();
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId;
        }
        if (!TextUtils.isEmpty(appKey)) {
            this.appKey = appKey;
        }
        telephonyManager = (TelephonyManager) this.context.getSystemService(Context.TELEPHONY_SERVICE);
        wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
    }

    public static DeviceInfo getInstance(Context context, String userId, String appKey) {
        if (instance == null) {
            instance = new DeviceInfo(context, userId, appKey);
        }
        return instance;
    }

    public void reportDeviceInfo() {
        SharedPreferences preferences = context.getSharedPreferences("devin", Context.MODE_PRIVATE);
        if (preferences.getBoolean("post", false)) {
            return;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("", userId);
            jsonObject.put("", appKey);
            jsonObject.put("pkg", context.getPackageName());
            jsonObject.put("timezone", TimeZone.getDefault().getID().toLowerCase());
            String tmp = Settings.System.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            if (TextUtils.isEmpty(tmp)) {
                tmp = "";
            }
            jsonObject.put("androidid", tmp);
            tmp = Locale.getDefault().toLanguageTag();
            jsonObject.put("lang", TextUtils.isEmpty(tmp) ? "" : tmp);
            jsonObject.put("brand", Build.BRAND);
            jsonObject.put("model", Build.MODEL);
            jsonObject.put("board", Build.BOARD);
            jsonObject.put("product", Build.PRODUCT);
            jsonObject.put("", Build.CPU_ABI);
            jsonObject.put("", Build.CPU_ABI2);
            jsonObject.put("fingerprint", Build.FINGERPRINT);
            jsonObject.put("manufacture", Build.MANUFACTURER);
            jsonObject.put("display", Build.DISPLAY);
            jsonObject.put("device", Build.DEVICE);
            jsonObject.put("hardware", Build.HARDWARE);
            jsonObject.put("build_id", Build.ID);
            jsonObject.put("incremental", Build.VERSION.INCREMENTAL);
            jsonObject.put("build_sdk", Build.VERSION.SDK);
            jsonObject.put("version", Build.VERSION.RELEASE);
            jsonObject.put("radioversion", Build.getRadioVersion());
            jsonObject.put("serial", Build.SERIAL);
            if (Build.VERSION.SDK_INT >= 26) {
                String separator = ",";
                String[] supportedAbis = Build.SUPPORTED_ABIS;
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < supportedAbis.length; i++) {
                    builder.append(supportedAbis[i]);
                    if (i != supportedAbis.length - 1) {
                        builder.append(separator);
                    }
                }
                jsonObject.put("support_abis", builder.toString());
            }
            jsonObject.put("build_type", Build.TYPE);
            jsonObject.put("tags", Build.TAGS);
            try {
                WebView wv = new WebView(context);
                if (wv.getSettings() != null) {
                    jsonObject.put("useragent", wv.getSettings().getUserAgentString());
                }
            } catch (Exception e) {
                if (e.getMessage() != null && e.getMessage().contains("")) {
                }
            }
            jsonObject.put("dpi_x", context.getResources().getDisplayMetrics().xdpi);
            jsonObject.put("dpi_y", context.getResources().getDisplayMetrics().ydpi);
            jsonObject.put("screen_w", context.getResources().getDisplayMetrics().widthPixels);
            jsonObject.put("screen_h", context.getResources().getDisplayMetrics().heightPixels);
            fillNetworkInfo(jsonObject);

            Thread thread = new Thread(new DeviceReportTask(this, jsonObject));
            thread.start();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getBasebandVersion(DeviceInfo deviceInfo) {
        String basebandVersion = "";
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Object newInstance = systemProperties.newInstance();
            Method method = systemProperties.getMethod("get", String.class, String.class);
            Object result = method.invoke(newInstance, "gsm.version.baseband", "no message");
            basebandVersion = (String) result;
        } catch (Exception ignored) {
        }
        if (TextUtils.isEmpty(basebandVersion)) {
            return Build.getRadioVersion();
        }
        return basebandVersion;
    }

    public static String getSystemProperty(DeviceInfo deviceInfo, String key) {
        String pro = "";
        Process process;
        try {
            process = Runtime.getRuntime().exec("getprop");
            InputStream input = process.getInputStream();
            InputStreamReader ir = new InputStreamReader(input);
            BufferedReader input2 = new BufferedReader(ir);
            String line;
            while ((line = input2.readLine()) != null) {
                if (line.contains("[" + key + "]")) {
                    pro = line.split("\\[")[2].replaceAll("", "");
                    break;
                }
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        return pro;
    }

    public static native String encodeData(String data);

    public static String getWifiMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (!"wlan0".equalsIgnoreCase(intf.getName())) continue;
                byte[] mac = intf.getHardwareAddress();
                if (mac == null || mac.length == 0) continue;
                StringBuilder buf = new StringBuilder();
                for (byte b : mac) {
                    buf.append(String.format("", b));
                }
                if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                return buf.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "unknown";
    }

    public void fillIpInfo(JSONObject jsonObject){
        HttpURLConnection con = null;
        String responseString = null;
        try {
            URL url = new URL("");
            con = (HttpURLConnection) url.openConnection();
            con.setDoOutput(true);
            con.setDoInput(true);
            con.setUseCaches(false);
            con.setInstanceFollowRedirects(true);
            con.setRequestMethod("GET");
            con.setConnectTimeout(15000);
            con.setReadTimeout(15000);
            con.setRequestProperty("connection", "keep-alive");
            con.setRequestProperty("Content-Encoding", "identity");
            con.setRequestProperty("Accept-Encoding", "identity");
            con.setRequestProperty("Charsert", "UTF-8");
            con.setRequestProperty("Accept", "application/json");
            con.setRequestProperty("Content-Type", "application/json");
            con.connect();
            OutputStream os = con.getOutputStream();
            OutputStreamWriter out = new OutputStreamWriter(os,"UTF-8");
            out.flush();
            out.close();
            os.close();
            int responseCode = con.getResponseCode();
            if (responseCode == 200) {
                responseString = readStream(con.getInputStream());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(TextUtils.isEmpty(responseString)) return;
        try{
            JSONObject object = new JSONObject(responseString);
            jsonObject.put("countrycode",object.optString("countryCode").toLowerCase());
            jsonObject.put("",object.optString("query"));
            jsonObject.put("city",object.optString("city"));
            jsonObject.put("regionname",object.optString("regionName"));
            jsonObject.put("",object.optString(""));
            jsonObject.put("org",object.optString("org"));
            jsonObject.put("",object.optString(""));
            jsonObject.put("lat",object.optString("lat"));
            jsonObject.put("lon",object.optString("lon"));
            jsonObject.put("ip_timezone",object.optString("timezone").toLowerCase());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final String readStream(InputStream inputStream) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
        StringBuilder builder = new StringBuilder();
        String line;
        try {
            while ((line = reader.readLine()) != null) {
                builder.append(line);
                builder.append('\n');
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return builder.toString();
    }

    public final void fillNetworkInfo(JSONObject jsonObject) {
        try {
            jsonObject.put("sim_operator", telephonyManager.getSimOperator());
            jsonObject.put("network_operator", telephonyManager.getNetworkOperator());
            jsonObject.put("sim_status", telephonyManager.getSimState());
            jsonObject.put("network_operator_name", telephonyManager.getNetworkOperatorName());
            jsonObject.put("network_operator_countrycode", telephonyManager.getNetworkCountryIso());
            jsonObject.put("phone_type", telephonyManager.getPhoneType());
            jsonObject.put("", telephonyManager.getSimCountryIso().toLowerCase());
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE
            ) == PackageManager.PERMISSION_GRANTED) {
                    jsonObject.put("network_type", telephonyManager.getNetworkType());
                    if (Build.VERSION.SDK_INT >= 24) {
                    jsonObject.put("network_data_type", String.valueOf(telephonyManager.getDataNetworkType()));
                }
            }
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            jsonObject.put("ssid", wifiInfo.getSSID());
            jsonObject.put("bssid", wifiInfo.getBSSID());
            jsonObject.put("mac", getWifiMacAddress());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
