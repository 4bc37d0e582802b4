/*
 * Turns a response body into the requested type in two passes over the same text. First it reads
 * the body as a UserResultEntry; when its code is anything but the string "200", it throws
 * HttpResponseErrorException with the server's code and message. Otherwise it parses the text
 * again into the target type. The body is closed whether parsing succeeds or throws.
 */
package com.nordaro.tcfeiren.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.error.HttpResponseErrorException;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

final class CustomGsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;
    public static final String TAG="CustomGsonResponseBodyConverter";

    CustomGsonResponseBodyConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override public T convert(ResponseBody value) throws IOException {
        try{
            // string() consumes the body, so the text is kept for both parses.
            String values=value.string();
            // the body may carry tokens, so only the target type is logged
            Log.d(TAG, "convert: type= "+type);
            UserResultEntry resultEntry=gson.fromJson(values, UserResultEntry.class);
            if(!resultEntry.getCode().equals("200")){
                throw new HttpResponseErrorException(resultEntry.getCode(),resultEntry.getMsg());
            }
            return gson.fromJson(values, type);
        }finally {
            value.close();
        }
    }
}
