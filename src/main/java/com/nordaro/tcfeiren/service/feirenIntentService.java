package com.nordaro.tcfeiren.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;
import com.nordaro.tcfeiren.BaseApplication;
import com.nordaro.tcfeiren.bean.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 个推透传消息. The payload is JSON {"type": ..., "data": {"id": ...}}. Type "kpbb_qiangdan" goes out
 * as that broadcast with the extras "type" and "data"; any other type is posted as a MessageEvent
 * of that type whose message is the data text ("user", "order_finish", "qs", ...).
 */
public class feirenIntentService extends GTIntentService {
    private static final String TAG = "feirenIntentService";

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String payload = new String(msg.getPayload(), StandardCharsets.UTF_8);
        Log.d(TAG, "onReceiveMessageData: payload= " + payload);
        String type;
        String data;
        try {
            JSONObject jsonObject = new JSONObject(payload);
            type = jsonObject.getString("type");
            data = jsonObject.optString("data");
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }
        if ("kpbb_qiangdan".equals(type)) {
            Intent intent = new Intent("kpbb_qiangdan");
            intent.setPackage(context.getPackageName());
            intent.putExtra("type", type);
            intent.putExtra("data", data);
            context.sendBroadcast(intent);
        } else {
            MessageEvent event = new MessageEvent(data);
            event.setType(type);
            EventBus.getDefault().post(event);
        }
        //骑手新订单,状态栏通知
        if ("kpbb_qiangdan".equals(type) || MessageEvent.QSQIANGDAN.equals(type)) {
            BaseApplication.sendNotification(data);
        }
    }
}
