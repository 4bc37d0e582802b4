package com.nordaro.tcfeiren.bean;

/**
 * Reply to the finishing step: finish time, the rider's count of orders today and the profit.
 */
public class TaskFinishBean {
    private String complete_time;
    private String todayNum;
    private String profit;

    public String getComplete_time() {
        return complete_time;
    }

    public String getTodayNum() {
        return todayNum;
    }

    public String getProfit() {
        return profit;
    }
}
