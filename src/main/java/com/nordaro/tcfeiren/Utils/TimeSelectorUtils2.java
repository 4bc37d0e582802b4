/*
 * Shows an AlertDialog holding two CustomNumberPickers inflated from dialog_time_selector2, one
 * listing 0小时 to 23小时 and one listing 0分钟 to 59分钟. Each picker's value is an index into its label
 * array, so confirming maps both indices back to labels for the callback. The cancel button only
 * closes the dialog.
 */
package com.nordaro.tcfeiren.Utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.callback.OnSelected;
import com.nordaro.tcfeiren.view.CustomNumberPicker;

/**
 * Picks a duration: hours ("N小时") and minutes ("M分钟"). On confirm the callback gets
 * ("", hour text, minute text).
 */
public class TimeSelectorUtils2 {
    private Activity activity;

    public TimeSelectorUtils2(Activity activity) {
        this.activity = activity;
    }

    public void show(final OnSelected onSelected) {
        View view = activity.getLayoutInflater().inflate(R.layout.dialog_time_selector2, null);
        final CustomNumberPicker npHour = view.findViewById(R.id.np_hour);
        final CustomNumberPicker npMinute = view.findViewById(R.id.np_minute);
        final String[] hours = values(24, "小时");
        final String[] minutes = values(60, "分钟");
        setValues(npHour, hours);
        setValues(npMinute, minutes);
        new AlertDialog.Builder(activity)
                .setView(view)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // getValue is an index counted from 0, so hour index 2 and minute index 30
                        // give "2小时" and "30分钟".
                        onSelected.onSucess("", hours[npHour.getValue()], minutes[npMinute.getValue()]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Builds count labels from 0 to count-1; for example, values(3, "小时") gives 0小时, 1小时, 2小时.
     */
    private static String[] values(int count, String unit) {
        String[] values = new String[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + unit;
        }
        return values;
    }

    private static void setValues(CustomNumberPicker picker, String[] values) {
        // The range 0 to length-1 is set before the labels, so it has exactly one value for each
        // label.
        picker.setMinValue(0);
        picker.setMaxValue(values.length - 1);
        picker.setDisplayedValues(values);
    }
}
