/*
 * Runnable whose run method does nothing.
 */
package com.nordaro.tcfeiren.activity;

public class NewRunnable implements Runnable{

    @Override
    public void run() {

    }
}
