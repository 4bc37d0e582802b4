/*
 * Builds, once per process, the OkHttp client and Retrofit instance behind ApiService calls,
 * exposing them as public fields. The client stacks CustomIntercept for headers, a disk cache in
 * the app cache directory, and a network-level logger writing through HttpLogger. Retrofit adapts
 * calls to RxJava2 Observables.
 */
package com.nordaro.tcfeiren.retrofit;

import com.nordaro.tcfeiren.BaseApplication;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitUtils {

    private static RetrofitUtils instance;
    public Retrofit retrofit;
    public ApiService apiService;
    File cacheFile;
    Cache cache ;
    private OkHttpClient okHttpClient;
    private RetrofitUtils(){

        HttpLoggingInterceptor httpLoggingInterceptor=new HttpLoggingInterceptor(new HttpLogger());
        // bodies and headers carry passwords and tokens, so only request and response lines are logged
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        cacheFile=new File(BaseApplication.getBaseApplicationContext().getCacheDir(), "cache");
        // The limit is 1024*1024*1024 bytes, 1 GiB; past that OkHttp evicts older entries.
        cache=new Cache(cacheFile,1024*1024*1024);
        // CustomIntercept runs once per call; the network interceptor runs only when a request
        // reaches the network, so cache hits are not logged.
        okHttpClient=new OkHttpClient.Builder()
                .addInterceptor(new CustomIntercept())
                .cache(cache)
                .addNetworkInterceptor(httpLoggingInterceptor)
                .build();
        retrofit=new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("tcfeiren.api.url", "https://app.example"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())//增加返回对象类型 设配工厂 这里是 rxjava (如果不增加，返回的就是Call对象，如果增加了就是Call<T> 即返回的是 Observable)
                .addConverterFactory(CustomGsonConverterFactory.create())    //增加 结果的转换器 属性转换器
                .build();
        apiService =retrofit.create(ApiService.class);//创建网络请求接口实例
    }


    /**
     * The outer null check skips locking once built; the inner one stops two threads that both saw
     * null from building two clients.
     */
    public static RetrofitUtils getInstance(){
        if(instance==null){
            synchronized (RetrofitUtils.class){
                if(instance==null){
                    instance=new RetrofitUtils();
                }
            }
        }
        return instance;
    }
}
