/*
 * AppCompatActivity subclass that adds no behaviour of its own.
 */
package com.nordaro.tcfeiren.activity;

import android.support.v7.app.AppCompatActivity;

public class QiShouBaseActivity extends AppCompatActivity {
}
