// Stand-in for the Getui SDK's GTIntentService: the base of the app's service that receives push messages.
package com.igexin.sdk;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.igexin.sdk.message.GTTransmitMessage;

public abstract class GTIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /** Called by PushManager for each transparent message; context is the app's. */
    public abstract void onReceiveMessageData(Context context, GTTransmitMessage msg);
}
