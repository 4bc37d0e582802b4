/*
 * Adds TIMESTAMP and TOKEN headers to each request before passing it down the chain. The token is
 * read from shared preferences at call time, so a login or logout takes effect on the next
 * request.
 */
package com.nordaro.tcfeiren.retrofit;

import android.util.Log;

import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CustomIntercept implements Interceptor {

    private static final String TAG=CustomIntercept.class.getName();

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request original=chain.request();

        // the TOKEN header is left out of the log
        Log.d(TAG, "intercept:1111 "+original.headers().newBuilder().removeAll("TOKEN").build().toString());
        String userToken=SharePreferenceUtils.getString("token");
        String Qishoutoken=SharePreferenceUtils.getString(QishouSpType.token.name());
        // the user token wins; the rider token is used when no user is logged in
        String token= userToken.equals("")? Qishoutoken:userToken;

        // header() replaces rather than appends, so values set by @Header parameters in ApiService
        // are overwritten here. The timestamp is fetched per request, so a resubscribed call gets
        // a fresh one.
        Request request=original.newBuilder()
                .header("TIMESTAMP",Utils.getTIMESTAMP())
                .header("TOKEN",token)
                .build();
        Log.d(TAG, "intercept: "+request.headers().newBuilder().removeAll("TOKEN").build().toString());

        return chain.proceed(request);
    }
}
