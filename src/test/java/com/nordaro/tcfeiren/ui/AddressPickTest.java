/*
 * Exercises the address picker against the backend, with a fixed position and city written to
 * preferences before each test. Tapping a nearby place returns it to the order form through the
 * activity-result path. Starring a place saves it to the customer's addresses, where the saved
 * page shows it starred and can unstar it. firstRow reaches a list page's first row once it has
 * loaded and been laid out, and saved reads the backend's stored addresses to confirm what the
 * picker sent.
 */
package com.nordaro.tcfeiren.ui;

import static com.nordaro.tcfeiren.TestApp.await;
import static com.nordaro.tcfeiren.TestApp.call;
import static com.nordaro.tcfeiren.ui.OrderFlow.customer;
import static com.nordaro.tcfeiren.ui.OrderFlow.start;
import static com.nordaro.tcfeiren.TestApp.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.TestApp;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.bean.AddressBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** J11: the address picker, places around and saved addresses, back to the order form; star / unstar. */
@RunWith(RobolectricTestRunner.class)
public class AddressPickTest {

    @Before
    public void nearTheHefeiCityHall() throws Exception {
        TestApp.backend();
        // These keys set the position and city the picker searches around; the place expected
        // first sits at these same coordinates.
        SharePreferenceUtils.put("current_lat", "31.820587");
        SharePreferenceUtils.put("current_lng", "117.227239");
        SharePreferenceUtils.put("cityName", "合肥市");
    }

    @After
    public void tearDown() {
        OrderFlow.closeAll();
    }

    /** The first row of the picker page's list, once it has loaded. */
    private static View firstRow(AddAddressActivity picker, int page) throws InterruptedException {
        // The tests treat fragment index 0 as the places-around page and index 1 as the
        // saved-addresses page.
        RecyclerView list = picker.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recycler);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // Robolectric runs no layout pass, and a RecyclerView creates child views only when laid
        // out, so this explicit 480 by 800 measure and layout is needed before getChildAt(0)
        // returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.getChildAt(0);
    }

    private static JsonObject saved(String token, String name) throws Exception {
        // Returns the first stored address whose address field equals name, or null when none
        // matches.
        for (JsonElement e : call("api/index/address", token).getAsJsonArray()) {
            if (e.getAsJsonObject().get("address").getAsString().equals(name)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aTappedNearbyPlaceGoesBackToTheOrderForm() throws Exception {
        // Type 1 opens the order form whose buy-address field launches the picker for a result.
        HelpDoActivity form = start(HelpDoActivity.class, new Intent().putExtra("type", 1));
        TestApp.click(form, R.id.tv_buy_address);
        ShadowActivity.IntentForResult request = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(AddAddressActivity.class.getName(), request.intent.getComponent().getClassName());

        // The picker is started with the very intent the form asked for.
        AddAddressActivity picker = start(AddAddressActivity.class, request.intent);
        View row = firstRow(picker, 0);
        assertEquals("合肥市政府", ((TextView) row.findViewById(R.id.ll_address_title)).getText().toString());
        row.findViewById(R.id.rl_rv_container).performClick();
        // Idling runs the click's posted work, including finishing with a result, before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The chosen place comes back as a parcelable AddressBean under choose_area, carrying the
        // preset latitude.
        AddressBean chosen = shadowOf(picker).getResultIntent().getParcelableExtra("choose_area");
        assertEquals(31.820587, chosen.getLatitude(), 1e-6);

        // The result is handed back to the form by hand through its shadow, and the idle lets the
        // form update its field.
        shadowOf(form).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("合肥市政府", text(form, R.id.tv_buy_address));
    }

    @Test
    public void starringANearbyPlaceSavesItAndTheSavedPageUnstarsIt() throws Exception {
        String token = customer(TestApp.backend(), "13800001101");
        // Started without an intent; the token from customer is used only for the backend queries
        // here.
        AddAddressActivity picker = start(AddAddressActivity.class, null);
        // Starring is awaited through its toast, then checked on the backend: isCollect 1 with the
        // preset coordinates.
        firstRow(picker, 0).findViewById(R.id.fl_collection).performClick();
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject star = saved(token, "合肥市政府");
        assertEquals(1, star.get("isCollect").getAsInt());
        assertEquals(31.820587, star.get("lat").getAsDouble(), 1e-6);
        assertEquals(117.227239, star.get("lng").getAsDouble(), 1e-6);

        ((ViewPager) picker.findViewById(R.id.vp_address)).setCurrentItem(1);
        // Page 1 lists saved addresses, whose first row is the place just starred, with its star
        // selected.
        View row = firstRow(picker, 1);
        assertEquals("合肥市政府", ((TextView) row.findViewById(R.id.ll_address_title)).getText().toString());
        assertTrue(row.findViewById(R.id.iv_star).isSelected());
        // Unstarring from the saved page clears isCollect on the backend and the star on this same
        // row view.
        row.findViewById(R.id.fl_collection).performClick();
        await(() -> "取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, saved(token, "合肥市政府").get("isCollect").getAsInt());
        assertFalse(row.findViewById(R.id.iv_star).isSelected());
    }
}
