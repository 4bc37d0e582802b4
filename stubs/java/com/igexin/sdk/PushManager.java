// Stand-in for the Getui push SDK's PushManager: starts the push service and hands delivered payloads to the registered intent service.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {
    private static final String TAG = "PushManager";
    private static final String PREFS = "getui_stub";
    private static final String KEY_CLIENT_ID = "client_id";
    private static final PushManager INSTANCE = new PushManager();
    private Class<? extends GTIntentService> intentService;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /**
     * Starts the app's push service, which stands for the connection to the push server. The first
     * start of an install gets a client id, kept for later starts.
     */
    public void initialize(Context context, Class<? extends Service> pushService) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!sp.contains(KEY_CLIENT_ID)) {
            sp.edit().putString(KEY_CLIENT_ID, UUID.randomUUID().toString().replace("-", "")).commit();
        }
        context.startService(new Intent(context, pushService));
    }

    /** null until initialize has registered this install. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_CLIENT_ID, null);
    }

    public void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        intentService = service;
    }

    /**
     * What the push server would do: hands a transparent message to the registered intent service.
     * Runs or tests call it with a payload; nothing happens until an intent service is registered.
     */
    public void deliver(Context context, String payload) {
        if (intentService == null) {
            Log.d(TAG, "deliver: no intent service registered");
            return;
        }
        try {
            GTIntentService service = intentService.newInstance();
            service.onReceiveMessageData(context, new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8)));
        } catch (InstantiationException | IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
