/*
 * Sets up shared app state when the process starts. attachBaseContext installs multidex support
 * first. onCreate then starts JPush, the toast and preference helpers, the static context, the
 * crash handler, the igexin push services and Bugly. Bugly uploads only from the process whose
 * name, read from /proc, equals the package name. initThirdService later starts LitePal, WeChat,
 * Stetho and iFlytek on a background thread, and sendNotification posts a status-bar alert; both
 * need the static context that onCreate stores, so they must not be called before it.
 */
package com.nordaro.tcfeiren;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDex;
import android.support.v7.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.facebook.stetho.Stetho;
import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.iflytek.cloud.SpeechUtility;
import com.igexin.sdk.PushManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;
import com.nordaro.tcfeiren.Utils.CrashHandler;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.activity.QishouHomeActivity;
import com.nordaro.tcfeiren.service.feirenIntentService;
import com.nordaro.tcfeiren.service.feirenPushService;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

import okhttp3.OkHttpClient;

import org.litepal.LitePal;

/**
 * 基类的Application
 */
public class BaseApplication extends Application {
    private static final String TAG = BaseApplication.class.getName();

    //以下是第三方的登录、分享
    public static Tencent mTencentQQ;
    /**
     * Stays null until registerToWeixin runs on the background thread that initThirdService
     * starts.
     */
    public static IWXAPI mWxApi;
    public static boolean isapp=true;
    /**
     * Null until onCreate assigns it, so getBaseApplicationContext returns null before that point.
     */
    private static Context context;
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Must run here, before onCreate, so classes in secondary dex files can load during
        // startup.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Log.d(TAG, "onCreate: vv" );

        /**
         * 初始化 JPush
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        // Read once at startup and not refreshed anywhere in this class.
        clientId = JPushInterface.getRegistrationID(BaseApplication.this);

         /*ToastUtils 初始化*/
        ToastUtils.init(this);
        /* SharePreferenceUtils 初始化*/
        SharePreferenceUtils.init(this);
        /*context 上下文*/
        context=this;
        /*异常崩溃*/
        CrashHandler.getInstance().init(this);

//注册个推
        PushManager.getInstance().initialize(this, feirenPushService.class);
        PushManager.getInstance().registerPushIntentService(getApplicationContext(), feirenIntentService.class);

        /************************** 腾讯Bugly：用户信息标识***********************/
        Context context = getApplicationContext();
// 获取当前包名
        String packageName = context.getPackageName();
// 获取当前进程名
        String processName = getProcessName(android.os.Process.myPid());
// 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        // A null name, as when /proc could not be read, still counts as the upload process, so
        // reporting stays on if the lookup fails.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
// 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
    }

    /**
     * 获取进程号对应的进程名
     *
     * @param pid 进程号
     * @return 进程名
     */
    private static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds the process name padded with NUL characters.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                // trim strips the trailing NULs as well as spaces, since it removes every
                // character at or below U+0020.
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        // Reached only when reading threw; the caller treats null as the main process.
        return null;
    }

    /**
     * 三方服务初始化
     */
    public static void initThirdService(){

        // Each call starts a new thread, so calling this twice repeats every initialization.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //设置当前线程优先级为后台线程
                android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

                // Uses the static context, so this depends on onCreate having finished.
                LitePal.initialize(getBaseApplicationContext());
                registerToWeixin();
                initChromeDebug();

//科大讯飞
                SpeechUtility.createUtility(getBaseApplicationContext(), "appid=" + "YOUR_IFLYTEK_APP_ID");

            }
        }).start();


    }

    /**
     * Chrome 调试（Stetho）
     */
    private static void initChromeDebug(){
        // Makes the app inspectable from Chrome DevTools.
        Stetho.initializeWithDefaults(getBaseApplicationContext());
        new OkHttpClient.Builder()
                .addNetworkInterceptor(new StethoInterceptor())
                .build();
    }

    /**
     * 注册到微信
     */
    private static void registerToWeixin(){
        mWxApi = WXAPIFactory.createWXAPI(getBaseApplicationContext(),
                "YOUR_WX_APP_ID", true);
        // Registers with the same app ID that was passed to createWXAPI.
        mWxApi.registerApp("YOUR_WX_APP_ID");
    }

    public static Context getBaseApplicationContext() {
        return context;
    }


    /**
     * 状态栏通知消息,接收到新订单
     */
    public static void sendNotification(String data){
        NotificationManager manager = (NotificationManager) getBaseApplicationContext().getSystemService(getBaseApplicationContext().NOTIFICATION_SERVICE);
        Intent intent = new Intent(getBaseApplicationContext(), QishouHomeActivity.class);
        // Tapping the notification opens QishouHomeActivity.
        PendingIntent pi = PendingIntent.getActivity(getBaseApplicationContext(), 0, intent, 0);
        Notification notification=null;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
        {
            // Channel ID "2" must match setChannelId below; creating an existing channel again on
            // each call does not reset its importance.
            NotificationChannel mChannel = new NotificationChannel("2",
                    "background", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(mChannel);


            notification = new NotificationCompat.Builder(getBaseApplicationContext())
                    .setChannelId("2")
                    .setContentIntent(pi)
                    .setContentTitle("\u60a8\u6709\u4e00\u4e2a\u65b0\u8ba2\u5355\uff0c\u8bf7\u53ca\u65f6\u5904\u7406")
                    .setContentText(data)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();
        }

        else
        {
            // Below API 26 no channel is set.
            notification = new NotificationCompat.Builder(getBaseApplicationContext())
                    .setContentIntent(pi)
                    .setContentTitle("\u60a8\u6709\u4e00\u4e2a\u65b0\u8ba2\u5355\uff0c\u8bf7\u53ca\u65f6\u5904\u7406")
                    .setContentText(data)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setWhen(System.currentTimeMillis())
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .build();
        }
        // The fixed ID 1 makes each new notification replace the previous one instead of stacking.
        manager.notify(1, notification);
    }


    /**
     * Filled in onCreate with the JPush registration ID.
     */
    public static String clientId;




}
