/*
 * Wraps a single process-wide OkHttp client and offers fire-and-forget HTTP calls (plain and
 * cached GET, JSON and form POST, PUT, DELETE, multipart uploads), plus a WebSocket kept alive by
 * a one-minute ping loop. Several calls sign the request: s1 and s2 are derived from one
 * timestamp, and device identity and token headers are attached; the form, PUT, plain upload and
 * video calls send no such headers. Each HTTP call is enqueued on OkHttp's threads, reads the body
 * there, and posts either the body text or a fixed error text to the main looper.
 * getInstance(Context) must run first so that the static instance, the app context and the
 * optional disk cache exist.
 */
package com.pribelix.driftingbottle.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.pribelix.driftingbottle.app.AppContext;
import com.pribelix.driftingbottle.app.DeviceManager;
import com.pribelix.driftingbottle.util.AesEncryptUtils;
import com.pribelix.driftingbottle.util.SHAUtil;
import com.pribelix.driftingbottle.util.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

/**
 * Holds the connection state for the whole app. The HTTP methods keep no per-call state in fields,
 * while the WebSocket members (socket, callback, heartbeat flag) are shared between webSocket(),
 * the heartbeat loop and the listener.
 */
public class NetUtils {

    /**
     * Built without a cache or interceptors, so it uses OkHttp's default timeouts. Every call
     * except the cached GET goes through this client.
     */
    private OkHttpClient okHttpClient;
    /**
     * Stays null when the external files directory is unavailable. okGetRequestMethodCache checks
     * it to decide whether caching is possible at all.
     */
    private Cache cache;
    private AppContext appContext;
    /**
     * The most recently opened socket. The heartbeat always sends its ping on whatever socket this
     * field holds when the timer fires.
     */
    private WebSocket webSocket;
    /**
     * Kept in a field, not only inside the listener, so the heartbeat can report a missing pong
     * through the same callback that receives socket events.
     */
    private WebSocketCallBack webSocketCallBackWb;
    /**
     * 0 means no heartbeat loop is scheduled and 1 means one is running. It guards against
     * starting a second loop when webSocket() is called again for a reconnect.
     */
    private int WebSocketXtFlag = 0;
    /**
     * volatile is needed for the double-checked locking in getInstance: without it, another thread
     * could see a non-null reference before the constructor has finished.
     */
    private static volatile NetUtils netUtils;

    /**
     * A null context returns null and creates nothing. Once an instance exists, later contexts are
     * ignored, because only the first non-null context ever reaches the constructor.
     */
    public static NetUtils getInstance(Context context) {
        if (context == null) return null;
        if (netUtils == null) {
            synchronized (NetUtils.class) {
                if (netUtils == null) {
                    netUtils = new NetUtils(context);
                }
            }
        }
        return netUtils;
    }

    /**
     * Returns null until getInstance(Context) has succeeded at least once, so callers on this path
     * must tolerate null.
     */
    public static NetUtils getInstance() {
        return netUtils;
    }


    /**
     * The cast requires the application object to be an AppContext, otherwise a ClassCastException
     * is thrown. appContext must be assigned before initOkHttpCache, because that method reads
     * appContext.NET_OKHTTP_CACHE.
     */
    public NetUtils(Context content) {
        super();
        this.appContext = (AppContext) content.getApplicationContext();
        initOkHttpCache(content);
        okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    /**
     * getExternalFilesDir returns null when shared storage is not available, in which case cache
     * stays null and cached GETs fall back to the plain client. The size limit is 20 * 1024 * 1024
     * = 20,971,520 bytes.
     */
    public void initOkHttpCache(Context content) {
        File sdcache = content.getExternalFilesDir(appContext.NET_OKHTTP_CACHE);
        if (sdcache == null) {
            return;
        }
        if (!sdcache.exists()) {
            sdcache.mkdirs();
        }
        cache = new Cache(sdcache, 20 * 1024 * 1024);
    }

    /**
     * A no-op when no cache was created. Cache.delete closes the cache and removes its files; an
     * IOException while doing so is swallowed, so callers get no signal of failure.
     */
    public void okHttpClearCache() {
        if (cache == null) return;
        try {
            cache.delete();
        } catch (IOException e) {
        }
    }

    //cache拦截设置，在线状态，在缓存时间10秒内请求的数据不发送网络请求，返回缓存数据
    private final Interceptor NetCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Response response = chain.proceed(chain.request());
            //追加请求头
            Response.Builder builder = response.newBuilder()
                    .header("Cache-Control", "public, max-age=" + 10)
                    .addHeader("Cache-Control", "max-stale=" + 30)
                    .removeHeader("Pragma");   //清除head信息
            return builder.build();
        }
    };
    // 离线缓存，无网络时只取 max-stale 秒内的缓存数据
    final Interceptor OfflineCacheInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            // As an application interceptor this runs before the cache layer, so it can change the
            // request's cache policy before OkHttp decides whether to use the network.
            Request request = chain.request();
            if (!appContext.isNetworkConnected()) {
                // The allowed staleness is 10 * 24 * 60 * 60 = 864,000 seconds, i.e. ten days.
                // With onlyIfCached and no usable entry, OkHttp answers with a synthetic 504
                // response instead of going to the network, and that response lands in the
                // non-success branch of onResponse.
                CacheControl cacheControl = new CacheControl
                        .Builder()
                        .maxStale(10 * 24 * 60 * 60, TimeUnit.SECONDS)
                        .onlyIfCached()
                        .build();
                request = request.newBuilder()
                        .cacheControl(cacheControl)
                        .build();
            }
            return chain.proceed(request);
        }
    };


    // 在线缓存
    public void okGetRequestMethodCache(final String url, String token, String tid, final StringCallBack stringCallBack) {
        showLog(url);

        // This report happens synchronously on the caller's thread, not through the main looper,
        // and the method continues afterwards to build and enqueue the request.
        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
        }
        // Without a disk cache there is nothing to cache into, so the plain uncached GET is used
        // with the same arguments.
        if (cache == null) {
            okGetRequestMethod(url, token, tid, stringCallBack);
            return;
        }
        // s1 and s2 must come from the same timestamp. Here s2 signs tid and the URL with an empty
        // string as the body argument.
        long currentTime = StringUtils.currentTimeMillis();
        String s1 = AesEncryptUtils.getS1(currentTime);
        String s2 = SHAUtil.getS2(tid, url, "", currentTime);
        // A new client is built per call but shares the single Cache object, so entries persist
        // across calls. Registering one interceptor as a network interceptor and the other as an
        // application interceptor is what places them after and before the cache respectively.
        // Timeouts are 10 seconds for connect and read.
        OkHttpClient client = new OkHttpClient.Builder()
                //设置网络拦截器
                .addNetworkInterceptor(NetCacheInterceptor)
                .addInterceptor(OfflineCacheInterceptor)
                //添加Cache对象设置，可以数据缓存到设置好的位置
                .cache(cache)
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();
        //发起请求
        Request request = new Request.Builder()
                .url(url)
                .addHeader("s1", s1)
                .addHeader("s2", s2)
                .addHeader("clientId", DeviceManager.getClientID())
                .addHeader("appVersion", DeviceManager.getAppVersionName())
                .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                .addHeader("deviceName", DeviceManager.getDeviceName())
                .addHeader("mid", DeviceManager.getMID())
                .addHeader("token", token)
                .build();
        // enqueue runs the call on OkHttp's dispatcher threads, so neither callback may touch UI
        // directly; each one posts a Runnable to the main looper.
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Transport failures (no route, timeout, cancelled call) arrive here and are
                // reported with the same text as an HTTP error, so callers cannot tell them apart.
                if (stringCallBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // isSuccessful means a status code from 200 to 299. The body is read here, on the
                // background thread, because string() blocks on I/O and consumes the body, so it
                // cannot be read again later on the main thread.
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (stringCallBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    // Closing releases the connection for reuse; the success branch does not need
                    // this because string() closes the body once it has read it.
                    response.close();
                }
            }
        });
    }


    // get请求
    public void okGetRequestMethod(final String url, String token, String tid, final StringCallBack stringCallBack) {
        showLog(url);
        // Reported synchronously, just as in the cached variant; the request is still built and
        // enqueued after this.
        if (!appContext.isNetworkConnected()) {
            stringCallBack.errorMsg("网络异常");
        }
        long currentTime = StringUtils.currentTimeMillis();
        String s1 = AesEncryptUtils.getS1(currentTime);
        // Signs with null as the body argument, whereas the cached variant passes an empty string;
        // the resulting s2 depends on how SHAUtil treats each of these.
        String s2 = SHAUtil.getS2(tid, url, null, currentTime);
        Request request = new Request.Builder()
                .url(url)
                .addHeader("s1", s1)
                .addHeader("s2", s2)
                .addHeader("clientId", DeviceManager.getClientID())
                .addHeader("appVersion", DeviceManager.getAppVersionName())
                .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                .addHeader("deviceName", DeviceManager.getDeviceName())
                .addHeader("mid", DeviceManager.getMID())
                .addHeader("token", token)
                .build();
        // Uses the shared client without the cache or its interceptors, so every call goes to the
        // network.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (stringCallBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The same dispatch pattern as the cached GET: read on the OkHttp thread, then
                // hand the string to the main looper.
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (stringCallBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    // Releases the connection of a non-2xx response whose body is never read.
                    response.close();
                }
            }
        });
    }

    //JSON
    public void postContentJson(final String url, final String json, String token, String tid, final StringCallBack callBack) {
        showLog(url);
        long currentTime = StringUtils.currentTimeMillis();
        final String s1 = AesEncryptUtils.getS1(currentTime);
        // s2 is computed over the plaintext json, before encryption, so the server must verify the
        // signature against the decrypted body.
        final String s2 = SHAUtil.getS2(tid, url, json, currentTime);
        Request request;
        // With no json the request carries an empty JSON body; method("POST", body) builds the
        // same request as post(body).
        if (json == null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
            request = new Request.Builder().url(url).addHeader("s1", s1)
                    .addHeader("s2", s2)
                    .addHeader("clientId", DeviceManager.getClientID())
                    .addHeader("appVersion", DeviceManager.getAppVersionName())
                    .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                    .addHeader("deviceName", DeviceManager.getDeviceName())
                    .addHeader("mid", DeviceManager.getMID())
                    .addHeader("token", token)
                    .method("POST", body).build();
        } else {
            // The payload is AES-encrypted with tid passed as the key argument, and the resulting
            // ciphertext string is sent under an application/json content type.
            String CharacterJson= AesEncryptUtils.encrypt(json,tid);  //AES加密
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), CharacterJson);
            request = new Request.Builder()
                    .url(url).addHeader("s1", s1)
                    .addHeader("s2", s2)
                    .addHeader("clientId", DeviceManager.getClientID())
                    .addHeader("appVersion", DeviceManager.getAppVersionName())
                    .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                    .addHeader("deviceName", DeviceManager.getDeviceName())
                    .addHeader("mid", DeviceManager.getMID())
                    .addHeader("token", token)
                    .post(body).build();
        }
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            // The exception is logged on the main thread, inside the posted
                            // Runnable, and then the fixed error text is delivered.
                            Log.e("异常okPost", " " + e);
                            callBack.errorMsg("网络异常");


                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                // This error text differs from the failure text by a trailing 2,
                                // which is the only way a caller of this method can tell an HTTP
                                // error status from a transport failure.
                                callBack.errorMsg("网络异常2");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });
    }


    //POST请求 键值对
    public void postContentBody(final String url, ArrayList<HashMap<String,String>> value,final StringCallBack callBack) {
        // Only the first map of the list is sent. An empty list throws IndexOutOfBoundsException
        // and a null list throws NullPointerException, both on the caller's thread before anything
        // is enqueued. HashMap iteration order is unspecified, so the order of form fields is not
        // fixed.
        FormBody.Builder formBuilder= new FormBody.Builder();
        for (Map.Entry<String, String> entry : value.get(0).entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        // This request carries no signing, device or token headers.
        Request request = new Request.Builder()
                .url(url)
                .post(formBuilder.build())
                .build();

        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            Log.e("异常okPost", " " + e);
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The same success and error dispatch as the other calls, with an identical error
                // text for failures and non-2xx responses.
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });
    }


    // delete请求
    public void okDeleteRequestMethod(String url, String token, final StringCallBack stringCallBack) {

        // DELETE carries an empty JSON body and only the token header; no signing or device headers.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");

        // OkHttp allows DELETE with or without a body; here the empty JSON body from above is
        // attached.
        Request request = new Request.Builder()
                .url(url)
                .addHeader("token", token)
                .delete(body)
                .build();
        // The result is delivered the same way as for the other calls: the body string on success,
        // the fixed error text otherwise, always through the main looper.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (stringCallBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (stringCallBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });

    }


    // Put请求
    public void putContent(final String url, final String json, final StringCallBack callBack) {
        Request request;
        // A non-null json is sent as given, unencrypted and without signing headers, in contrast
        // to postContentJson. A null json becomes an empty JSON body sent via method("PUT", ...),
        // which is equivalent to put().
        if (json != null) {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
            request = new Request.Builder()
                    .url(url)
                    .put(body)
                    .build();
        } else {
            RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), "");
            request = new Request.Builder()
                    .url(url)
                    .method("PUT", body)
                    .build();
        }
        // The success branch reads the body on the OkHttp thread before posting; a non-2xx
        // response is closed unread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });
    }

    //PUT 普通键值对
    public void putContentBody(final String url, ArrayList<HashMap<String,String>> value, final StringCallBack callBack) {
        // Mirrors postContentBody with PUT: only value.get(0) is used, with the same exceptions on
        // an empty or null list, and no headers are added.
        FormBody.Builder formBuilder= new FormBody.Builder();
        for (Map.Entry<String, String> entry : value.get(0).entrySet()) {
            formBuilder.add(entry.getKey(), entry.getValue());
        }
        Request request = new Request.Builder()
                .url(url)
                .put(formBuilder.build())
                .build();
        // The result is posted to the main looper, with one shared error text for both transport
        // and HTTP failures.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });
    }


    // postFile
    public void uploadImage(String url, final File file, final StringCallBack stringCallBack) {
        // The part is always named photo1 with the filename image1.png, whatever the real file is
        // called, and it is labelled image/png. The file is read only when OkHttp writes the body,
        // so an unreadable file fails inside the call and is reported through onFailure.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("photo1", "image1.png",
                        RequestBody.create(MediaType.parse("image/png"), file))
                .build();

        // Unsigned, with no headers: only the URL and the multipart body are sent.
        Request request = new Request
                .Builder()
                .url(url)
                .post(multipartBody)
                .build();

        // Delivers the server's reply text or the fixed error text on the main looper.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (stringCallBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            stringCallBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);

                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (stringCallBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);

                    }
                } else {
                    if (stringCallBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                stringCallBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }
            }
        });
    }

    // postFile
    public void uploadImage2(String url, final File file, String token, String tid, final OkHttpUpLoadPercentCallBack callBack) {
        // s2 signs with null as the body argument, so the multipart content is not covered by the
        // signature.
        long currentTime = StringUtils.currentTimeMillis();
        String s1 = AesEncryptUtils.getS1(currentTime);
        String s2 = SHAUtil.getS2(tid, url, null, currentTime);
        // The part name is "file" and the filename is the file's own name, quoted into
        // Content-Disposition by addFormDataPart.
        OkHttpFileProgressRequestBody okHttpFileProgressRequestBody =
                new OkHttpFileProgressRequestBody(file, "image/png", new OkHttpFileProgressRequestBody.ProgressListener() {
                    @Override
                    public void transferred(long num) {
                        // Percent is num / length * 100, truncated to int; for example 512,000 of
                        // 2,048,000 bytes gives 0.25 * 100 = 25. For an empty file, 0 / 0f is NaN,
                        // which casts to 0. This call is not posted through a Handler, so it runs
                        // on whatever thread the progress body reports from.
                        callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
                    }
                });

        // The progress-reporting body is wrapped in a form part, so progress counts the file bytes
        // only, not the multipart boundaries and headers.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), okHttpFileProgressRequestBody)
                .build();

        Request request = new Request
                .Builder()
                .url(url)
                .addHeader("s1", s1)
                .addHeader("s2", s2)
                .addHeader("clientId", DeviceManager.getClientID())
                .addHeader("appVersion", DeviceManager.getAppVersionName())
                .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                .addHeader("deviceName", DeviceManager.getDeviceName())
                .addHeader("mid", DeviceManager.getMID())
                .addHeader("token", token)
                .post(multipartBody)
                .build();

        // The final reply arrives separately from the progress updates, through getStringData or
        // errorMsg on the main looper.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }

            }
        });

    }

    // uploadVideo
    public void uploadVideo(String url, final File file, final OkHttpUpLoadPercentCallBack callBack) {

        // The same progress arithmetic as uploadImage2, but the file is sent as
        // application/octet-stream and the request carries no signing or token headers.
        OkHttpFileProgressRequestBody fileProgressRequestBody = new OkHttpFileProgressRequestBody(file, "application/octet-stream", new OkHttpFileProgressRequestBody.ProgressListener() {
            @Override
            public void transferred(long num) {
                callBack.getUploadPercent((int) ((num / (float) file.length()) * 100));
            }
        });
        // The part is named file and uses the real file name.
        MultipartBody multipartBody = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileProgressRequestBody).build();

        Request request = new Request
                .Builder()
                .url(url)
                .post(multipartBody)
                .build();

        // The final result is posted to the main looper; the percentage updates above are not.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callBack != null) {
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            callBack.errorMsg("网络异常");
                        }
                    };
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(runnable);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    if (callBack != null) {
                        String ccc = response.body().string();
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.getStringData(ccc);
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                } else {
                    if (callBack != null) {
                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                callBack.errorMsg("网络异常");
                            }
                        };
                        Handler handler = new Handler(Looper.getMainLooper());
                        handler.post(runnable);
                    }
                    response.close();
                }

            }
        });

    }


    //webSocket
    public void webSocket(String url, String json, String token, String tid, WebSocketCallBack webSocketCallBack) {
        // json is used only as input to the signature; it is not sent on the socket or in the
        // request.
        long currentTime = StringUtils.currentTimeMillis();
        final String s1 = AesEncryptUtils.getS1(currentTime);
        final String s2 = SHAUtil.getS2(tid, url, json, currentTime);
        Request request = new Request
                .Builder()
                .url(url)
                .addHeader("s1", s1)
                .addHeader("s2", s2)
                .addHeader("clientId", DeviceManager.getClientID())
                .addHeader("appVersion", DeviceManager.getAppVersionName())
                .addHeader("deviceVersion", DeviceManager.getDeviceVersion())
                .addHeader("deviceName", DeviceManager.getDeviceName())
                .addHeader("mid", DeviceManager.getMID())
                .addHeader("token", token)
                .build();

        // The field is assigned before the listener is created so the heartbeat and the listener
        // report to the same callback.
        this.webSocketCallBackWb = webSocketCallBack;
        // The field now points at the new socket, so later heartbeat pings go to this connection.
        webSocket = okHttpClient.newWebSocket(request, new MyWebSocketListener(webSocketCallBackWb));
        // 心跳的方式，每隔一分钟发送一次 ping，只启动一次
        if(WebSocketXtFlag==0){
            Log.i("webSocket", "webSocket WebSocketXtFlag================");
            WebSocketXtFlag=1;
            // The flag only returns to 0 when the heartbeat detects a missing pong and stops
            // itself. A reconnecting webSocket() call then starts a fresh loop, while calls made
            // during a running loop do not add another one.
            xhWebsocket();
        }
    }

    //websocket 心跳包，每60秒发送一次，上次 ping 未收到 pong 则通知重连
    public void xhWebsocket() {
         // new Handler() binds to the calling thread's Looper, so webSocket() must be called from
         // a thread that has one, such as the main thread; on other threads the constructor
         // throws. Each run re-posts itself through a new Handler on the same Looper.
         Handler handler = new Handler();      //每隔一分钟开始
         handler.postDelayed(new Runnable() {
           @Override
            public void run() {
                 // This loop sets webSocketPingRecord to 1 after each ping and nothing in this
                 // class clears it, so something else must reset it when a pong arrives. Trace: at
                 // 60 s the record is not 1, so it is set to 1 and a ping is sent; at 120 s, if it
                 // is still 1, the loop ends and a failure is reported.
                 if(appContext.webSocketPingRecord==1){
                     Log.i("webSocket", "webSocket webSocket发送ping后未收到服务器pong================");
                     WebSocketXtFlag=0;
                     // The loop stops here without rescheduling; reconnecting, and with it
                     // restarting the heartbeat, is left to the callback.
                     webSocketCallBackWb.onFailure("webSocket发送ping后未收到服务器pong再次发起重连");
                 }else{
                     Log.i("webSocket", "webSocket 1分钟心跳信息 发送================");
                     appContext.webSocketPingRecord=1;
                     webSocket.send("ping");
                     xhWebsocket();
                 }
            }
         }, 60000);
        }
    /**
     * Static, so it keeps no reference to NetUtils and only talks to the callback it was given.
     * OkHttp invokes these methods on its own threads, and they forward without a Handler, so
     * callbacks do not run on the main thread.
     */
    private static class MyWebSocketListener extends WebSocketListener {
        private final WebSocketCallBack webSocketCallBack;

        public MyWebSocketListener(WebSocketCallBack webSocketCallBack) {
            this.webSocketCallBack = webSocketCallBack;
        }

        @Override
        public void onOpen(WebSocket webSocket, Response response) {
            webSocketCallBack.onOpen("连接成功");
            // The first ping is sent at once on open, but it does not set webSocketPingRecord;
            // only the timer's pings are tracked.
            webSocket.send("ping");
        }

        @Override
        public void onMessage(WebSocket webSocket, String text) {
            webSocketCallBack.onMessage(text);
        }
        @Override
        public void onFailure(WebSocket webSocket, Throwable t, Response response) {
            // Only the throwable's string form is passed on; the HTTP response, which may be null,
            // is dropped.
            webSocketCallBack.onFailure(t.toString());
        }

        @Override
        public void onMessage(WebSocket webSocket, ByteString bytes) {
            // Binary frames are logged but not forwarded to the callback.
            super.onMessage(webSocket, bytes);
            Log.i("webSocket", "WebSocket onMessage 2进制消息");
        }

        @Override
        public void onClosing(WebSocket webSocket, int code, String reason) {
            // onClosing is only logged; the caller is told once the close has completed, in
            // onClosed.
            super.onClosing(webSocket, code, reason);
            Log.i("webSocket", "WebSocket onClosing");
        }
        @Override
        public void onClosed(WebSocket webSocket, int code, String reason) {
            super.onClosed(webSocket, code, reason);
            Log.i("webSocket", "WebSocket onClosed");
            // A completed close is reported through onFailure with a fixed text, so the caller
            // handles an orderly close the same way as an error.
            webSocketCallBack.onFailure("onClosed");
        }
    }


    private void showLog(String url) {
    }
}
