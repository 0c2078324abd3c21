/*
 * Wraps the shared NetUtils requests in one process-wide instance: each private helper sends a
 * plain GET, a cached GET or a JSON POST with the device id and token, then passes the response
 * body through AES decryption, keyed by that same token, before handing it to a ModelBackInter.
 * Failures go to the callback's error method unchanged. Until getInstance(Context) has created the
 * instance, the no-argument getInstance returns null.
 */
package com.pribelix.driftingbottle.model;

import android.content.Context;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.net.StringCallBack;
import com.pribelix.driftingbottle.util.AesEncryptUtils;

public class ModelImpl {

    private AppContext appContext;

    /**
     * Volatile so the double-checked locking below never lets another thread see a reference to a
     * partly built instance.
     */
    private static volatile ModelImpl model;


    /**
     * A null context returns null and creates nothing. Otherwise the first non-null context builds
     * the instance and any later context is ignored.
     */
    public static ModelImpl getInstance(Context context) {
        if (context == null) {
            return null;
        } else {
            if (model == null) {
                synchronized (ModelImpl.class) {
                    if (model == null) {
                        model = new ModelImpl(context);
                    }
                }
            }
            return model;
        }
    }

    public static ModelImpl getInstance() {
        return model;
    }

    public ModelImpl(Context context) {

        // Keeping the application context rather than the caller's context stops the long-lived
        // instance from holding an Activity. The cast throws ClassCastException if the application
        // object is not an AppContext.
        appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * 内容解密
     */
    private String resultDecrypt(String s, String key) {
        // The request token is also the decryption key, so a request and its reply must use the
        // same token.
        return AesEncryptUtils.decrypt(s, key);
    }

    /**
     * 普通的get请求
     */
    private void get(String url, String deviceId, String token, ModelBackInter callBack) {
        NetUtils.getInstance().okGetRequestMethod(url, deviceId, token,new StringCallBack() {
            @Override
            public void getStringData(String o) {
                // Decryption runs inside the network callback, on whatever thread NetUtils
                // delivers the result.
                callBack.success(resultDecrypt(o, token));
            }

            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });
    }

    /**
     * 缓存get请求
     */
    private void getCatch(String url, String deviceId, String token,ModelBackInter callBack) {
        NetUtils.getInstance().okGetRequestMethodCache(url, deviceId, token,new StringCallBack() {
            @Override
            public void getStringData(String o) {
                callBack.success(resultDecrypt(o, token));
            }

            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });
    }

    /**
     * 普通的post请求
     */
    private void post(String url, String deviceId, String json, String token,ModelBackInter callBack) {
        NetUtils.getInstance().postContentJson(url, deviceId, json, token,new StringCallBack() {
            @Override
            public void getStringData(String o) {
                callBack.success(resultDecrypt(o, token));
            }

            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });
    }

}
