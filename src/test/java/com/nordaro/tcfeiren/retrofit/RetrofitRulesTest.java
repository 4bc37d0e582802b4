/*
 * Checks the networking rules without a server. An OkHttp client runs the app's CustomIntercept
 * ahead of a capturing interceptor, so each test sees the request as it leaves the app. Separate
 * tests check the retry policy on an RxJava stream and the Gson converter's split between success
 * and failure codes. setUp initialises the preference store and rebuilds the client before each
 * test, because the header values the interceptor writes depend on stored tokens.
 */
package com.nordaro.tcfeiren.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.error.HttpResponseErrorException;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;

import io.reactivex.Observable;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rules every server call rests on: its headers, its retries and its failure path. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitRulesTest {

    /**
     * Holds the last request that reached the end of the chain, after CustomIntercept has
     * rewritten it.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private OkHttpClient client;

    @Before
    public void setUp() {
        SharePreferenceUtils.init(RuntimeEnvironment.getApplication());
        client = new OkHttpClient.Builder()
                .addInterceptor(new CustomIntercept())
                .addInterceptor(chain -> {
                    sent.set(chain.request());
                    return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1)
                            .code(200).message("OK").body(ResponseBody.create(null, "")).build();
                }).build();
    }

    private Request send() throws Exception {
        // Stale TOKEN and TIMESTAMP values are sent so that any other header value seen afterwards
        // must come from the interceptor; the response is closed to release it.
        client.newCall(new Request.Builder().url("http://127.0.0.1/api/x")
                .header("TOKEN", "stale").header("TIMESTAMP", "1").build()).execute().close();
        return sent.get();
    }

    @Test
    public void tokenHeaderPrefersTheUserTokenAndFallsBackToTheRiderToken() throws Exception {
        SharePreferenceUtils.put(QishouSpType.token.name(), "rider-token");
        assertEquals("rider-token", send().header("TOKEN"));
        // Once the plain token key is set, it wins even though the rider token is still stored.
        SharePreferenceUtils.put("token", "user-token");
        assertEquals("user-token", send().header("TOKEN"));
    }

    @Test
    public void timestampHeaderIsReplacedWithAFreshOne() throws Exception {
        // The new stamp must lie between two readings of Utils.getTIMESTAMP taken before and after
        // sending; each reading is turned into a string and parsed, whatever type it returns.
        long before = Long.parseLong(Utils.getTIMESTAMP() + "");
        long stamp = Long.parseLong(send().header("TIMESTAMP"));
        assertTrue(stamp >= before && stamp <= Long.parseLong(Utils.getTIMESTAMP() + ""));
    }

    @Test
    public void retryWhenTimerGivesUpAfterItsAttempts() {
        AtomicInteger attempts = new AtomicInteger();
        // defer runs its supplier on every subscription, so the counter counts attempts, each
        // failing at once; materialize turns the final error into a notification, so blockingLast
        // returns it instead of throwing.
        Throwable error = Observable.defer(() -> {
            attempts.incrementAndGet();
            return Observable.error(new IllegalStateException("down"));
        }).retryWhen(new RetryWhenTimer(3)).materialize().blockingLast().getError();
        // With an argument of 3 the source is subscribed three times in all, and the stream ends
        // with the source's own error.
        assertEquals(3, attempts.get());
        assertEquals("down", error.getMessage());
    }

    @Test
    public void converterTurnsAFailureCodeIntoTheServersMessage() throws Exception {
        Gson gson = new Gson();
        CustomGsonResponseBodyConverter<UserResultEntry<String>> converter = new CustomGsonResponseBodyConverter<>(
                gson, new TypeToken<UserResultEntry<String>>() { }.getType());
        MediaType json = MediaType.parse("application/json");
        // Code "200" unwraps to the data field.
        assertEquals("ok", converter.convert(ResponseBody.create(json, "{\"code\":\"200\",\"msg\":\"m\",\"data\":\"ok\"}")).getData());
        try {
            // Any other code, here 401, throws HttpResponseErrorException carrying the code and
            // the server's msg instead of returning an entry.
            converter.convert(ResponseBody.create(json, "{\"code\":\"401\",\"msg\":\"密码错误\"}"));
            fail();
        } catch (HttpResponseErrorException e) {
            assertEquals("401", e.errorCode);
            assertEquals("密码错误", e.getMessage());
        }
    }
}
