/*
 * Static helpers for device identity: a display model name, a device id cached in preferences, the
 * OS and app versions and a fixed client id. The singleton only carries the Context that getMID
 * and getLocalMac read, so setContext must run before either of them.
 */
package com.pribelix.driftingbottle.app;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;

import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.jude.utils.JUtils;

public class DeviceManager {

    private  static Context context;

    public static DeviceManager getInstance() {
        if(deviceManager==null){
            synchronized (DeviceManager.class){
                if(deviceManager==null){
                    deviceManager=new DeviceManager();
                }
            }
        }
        return deviceManager;
    }

    private static DeviceManager deviceManager;

    public void setContext(Context context) {
        DeviceManager.context = context;
    }

    /**
     * 服务器客户端标识
     * @return
     */
    public static String getClientID() {
        return "201901";
    }


    /**
     * Uppercases the first letter of each whitespace-separated word and leaves all other
     * characters as they are. For example, "acme x1" becomes "Acme X1". Null or empty input is
     * returned unchanged.
     */
    private static  String capitalize(String text){
        if(TextUtils.isEmpty(text)){
            return  text;
        }
        char[] arr=text.toCharArray();
        boolean capitzlzeNext=true;
        String result="";

        for(char c:arr){
            if(capitzlzeNext && Character.isLetter(c)){
                result+=Character.toUpperCase(c);
                capitzlzeNext=false;
                continue;
            }else if(Character.isWhitespace(c)){
                capitzlzeNext=true;
            }
            result+=c;
        }
        return  result;
    }

    public static String getDeviceName(){
        String manufacturer=Build.MANUFACTURER;
        String model=Build.MODEL;
        // The prefix check is case-sensitive and avoids repeating the maker. For example, maker
        // "acme" with model "acme x1" gives "Acme X1", and model "X1" also gives "Acme X1".
        if(model!=null&&model.startsWith(manufacturer)){
            return capitalize(model);
        }else if(manufacturer!=null&&model!=null){
            return  capitalize(manufacturer)+" "+model;
        }
        return "";
    }

    public static String getDeviceVersion(){
        return Build.VERSION.RELEASE;
    }

    public static String getAppVersionName(){
        return JUtils.getAppVersionName();
    }


    public static String getLocalMac(){
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            return info.getMacAddress();
        }

    /**
     * The cached id is read first. On a miss, ANDROID_ID is fetched and stored, so later calls
     * skip the system lookup.
     */
    public static String getMID() {
        String mid=SharedPreUtil.getInstance().getMid();
        if(mid==null||mid.isEmpty()){
            mid=Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            SharedPreUtil.getInstance().setMid(mid);
        }
        return mid;
    }

}
