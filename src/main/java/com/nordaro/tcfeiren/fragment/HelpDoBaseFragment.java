/*
 * Shared parent of the order-form fragments. It keeps the host activity from onAttach and sends
 * each successful activity result either through readContact to updateContact or, as an address,
 * to updateUIFromBaseFragment. It also offers helpers for a cost-detail screen, a day/hour/minute
 * picker and the matching time string. The picker hands its three chosen strings to an OnSelected
 * callback, and getDetailTime accepts those same strings. The pay helpers cast the host to
 * HelpDoActivity, so they throw ClassCastException under any other activity, and every helper
 * needs onAttach to have run first.
 */
package com.nordaro.tcfeiren.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;

import com.nordaro.tcfeiren.BaseFragment;
import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.ContactBean;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.callback.OnSelected;
import com.nordaro.tcfeiren.ui.DetailCostActivity;
import com.nordaro.tcfeiren.ui.HelpDoActivity;
import com.nordaro.tcfeiren.view.CustomNumberPicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Parent of the order forms hosted by HelpDoActivity. Picked contacts (request codes 200 and up)
 * go to updateContact, addresses from AddAddressActivity to updateUIFromBaseFragment; paying is
 * done by the host.
 */
public abstract class HelpDoBaseFragment extends BaseFragment {

    /**
     * Set only in onAttach and never cleared; before that it is null, and the helpers here would
     * throw NullPointerException.
     */
    protected Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the fragment is attached to a context that is not an
        // Activity.
        mActivity = (Activity) context;
    }

    /**
     * Pays the released order with a PayType name.
     */
    public abstract void goToPayMoney(String payType);

    /**
     * Gets the original request code, 200 or higher, so a subclass with several contact fields can
     * tell which one started the pick.
     */
    public abstract void updateContact(int requestCode, ContactBean contactBean);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without an Intent reach neither handler.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        // Codes of 200 and up are contact picks read from the data URI; any lower code is an
        // address pick, whose 'choose_area' extra arrives as null when absent. A contact whose row
        // is gone is dropped without any call.
        if (requestCode >= 200) {
            ContactBean contactBean = readContact(mActivity, data.getData());
            if (contactBean != null) {
                updateContact(requestCode, contactBean);
            }
        } else {
            updateUIFromBaseFragment(requestCode, (AddressBean) data.getParcelableExtra("choose_area"));
        }
    }

    /**
     * Name and number of a phone row picked from the contacts; null when the row is gone.
     */
    public static ContactBean readContact(Context context, Uri uri) {
        // The projection order fixes the columns read below: index 0 is the number and index 1 the
        // display name.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME}, null, null, null);
        ContactBean contactBean = null;
        if (cursor != null) {
            // An empty cursor leaves contactBean null, which onActivityResult takes as nothing
            // picked.
            if (cursor.moveToFirst()) {
                contactBean = new ContactBean();
                // Whitespace and dashes are removed, e.g. '123 456-7890' becomes '1234567890'.
                contactBean.setMobile(cursor.getString(0).replaceAll("[\\s-]", ""));
                contactBean.setUserName(cursor.getString(1));
            }
            // Closed whether or not a row was found.
            cursor.close();
        }
        return contactBean;
    }

    /**
     * Opens the cost breakdown; values a form does not have are null.
     */
    public void goToWatchDetailPay(String totalMoney, AddressBean addressFrom, AddressBean addressTo, PriceEntry priceEntry,
                                   String goodsPrice, String tip, String serviceCost, int typeId) {
        // Each argument goes under a fixed extra key, with typeId under 'type'; null values are
        // stored as null extras.
        Intent intent = new Intent(mActivity, DetailCostActivity.class);
        intent.putExtra("totalMoney", totalMoney);
        intent.putExtra("addressFrom", addressFrom);
        intent.putExtra("addressTo", addressTo);
        intent.putExtra("priceEntry", priceEntry);
        intent.putExtra("goodsPrice", goodsPrice);
        intent.putExtra("tip", tip);
        intent.putExtra("serviceCost", serviceCost);
        intent.putExtra("type", typeId);
        startActivity(intent);
    }

    /**
     * Picks a start time: a day, an hour ("立即前往" for now) and minutes.
     */
    public void openTimeSelect(final OnSelected onSelected) {
        View view = mActivity.getLayoutInflater().inflate(R.layout.dialog_time_select, null);
        final String[] days = {"今天", "明天", "后天"};
        // 25 entries: index 0 is the 'now' label and index i+1 holds hour i, so picker value 1
        // means '00' and 24 means '23'.
        final String[] hours = new String[25];
        hours[0] = "立即前往";
        for (int i = 0; i < 24; i++) {
            hours[i + 1] = String.format(Locale.CHINA, "%02d", i);
        }
        // Minutes can only be chosen in ten-minute steps.
        final String[] minutes = {"00", "10", "20", "30", "40", "50"};
        final CustomNumberPicker npDay = setValues(view, R.id.np_day, days);
        final CustomNumberPicker npHour = setValues(view, R.id.np_hour, hours);
        final CustomNumberPicker npMinute = setValues(view, R.id.np_minute, minutes);
        new AlertDialog.Builder(mActivity)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Picker values are indexes into the arrays, e.g. values 1, 10 and 3 give
                        // '明天', '09' and '30'.
                        onSelected.onSucess(days[npDay.getValue()], hours[npHour.getValue()], minutes[npMinute.getValue()]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * The range 0..length-1 with display strings makes getValue return an index into values. The
     * view must contain a CustomNumberPicker with that id.
     */
    private static CustomNumberPicker setValues(View view, int id, String[] values) {
        CustomNumberPicker picker = view.findViewById(id);
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
        return picker;
    }

    /**
     * The order time sent to the server: "0" for now, else "yyyy-MM-dd HH:mm" of the picked day.
     */
    public String getDetailTime(String days, String hour, String minutes) {
        // Any hour containing '立即' means leave now and returns '0' without reading the day or
        // minutes.
        if (hour.contains("立即")) {
            return "0";
        }
        Calendar calendar = Calendar.getInstance();
        // Only '明天' and '后天' shift the date, by 1 and 2 days; every other label adds 0.
        // Calendar.add carries across months, so '后天' on a month's last day lands on the 2nd of
        // the next month.
        calendar.add(Calendar.DATE, days.equals("明天") ? 1 : days.equals("后天") ? 2 : 0);
        // Hour and minute are parsed from the picker strings, so '09' and '30' give 09:30. Seconds
        // keep the current value, but the pattern drops them.
        calendar.set(Calendar.HOUR_OF_DAY, Integer.parseInt(hour));
        calendar.set(Calendar.MINUTE, Integer.parseInt(minutes));
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The three pay helpers only forward to the host activity's methods of the same name.
     */
    public void payWechat(PayEntry payEntry) {
        ((HelpDoActivity) mActivity).payWechat(payEntry);
    }

    public void payAccount() {
        ((HelpDoActivity) mActivity).payAccount();
    }

    public void payZhihubao(PayEntry payEntry) {
        ((HelpDoActivity) mActivity).payZhihubao(payEntry);
    }
}
