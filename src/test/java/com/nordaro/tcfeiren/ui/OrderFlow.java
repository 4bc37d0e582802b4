package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.TestApp.text;
import static com.nordaro.tcfeiren.TestApp.click;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.AddressBean;

import backend.BackendServer;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** What the customer-order tests (J11-J18) share: screens, waiting for answers, backend calls. */
public final class OrderFlow {
    static final List<ActivityController<?>> started = new ArrayList<>();

    private OrderFlow() {
    }

    /** Starts a screen, with ButterKnife's click guard on (see TestApp.backend). */
    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        TestApp.clickGuardOn();
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        started.add(c);
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    public static void closeAll() {
        for (int i = started.size() - 1; i >= 0; i--) {
            if (!started.get(i).get().isDestroyed()) started.get(i).pause().stop().destroy();
        }
        started.clear();
    }

    /** Loops the main looper until the condition holds; answers come from io threads. */
    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A place as the address picker returns it. */
    public static AddressBean place(String name, double lat, double lng, String area) {
        AddressBean bean = new AddressBean(name, "", lng, lat);
        bean.setProviceId(area.substring(0, 2) + "0000");
        bean.setArea(area);
        return bean;
    }

    /** Taps a form's address field and answers its AddAddressActivity request with the place. */
    public static void pick(Activity form, int id, AddressBean place) {
        click(form, id);
        ShadowActivity shadow = shadowOf(form);
        ShadowActivity.IntentForResult request;
        do {
            request = shadow.getNextStartedActivityForResult();
        } while (!request.intent.getComponent().getClassName().equals(AddAddressActivity.class.getName()));
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().putExtra("choose_area", place));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The open pay dialog: chooses the item (0 wallet, 1 WeChat, 2 Alipay) and confirms. */
    public static void pay(int item) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView list = dialog.getListView();
        list.performItemClick(list.getAdapter().getView(item, null, list), item, item);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain request to the backend stand-in; answers its data. */
    /** Logs a customer in by SMS code, as LoginActivity does; answers the token. */
    public static String customer(BackendServer backend, String mobile) throws Exception {
        call("api/user/sendMsg", null, "mobile", mobile, "type", "msgLogin");
        String token = call("api/user/msgLogin", null, "mobile", mobile, "code", backend.lastCode(mobile))
                .getAsJsonObject().get("token").getAsString();
        SharePreferenceUtils.put("token", token);
        SharePreferenceUtils.put("isLogin", true);
        return token;
    }

    public static JsonObject task(String token, String id) throws Exception {
        return call("api/index/getTask", token, "id", id).getAsJsonObject();
    }
}
