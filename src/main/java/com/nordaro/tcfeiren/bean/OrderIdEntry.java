/*
 * Holds an order's task id and type id with two float amounts, exposed through getters and
 * setters.
 */
package com.nordaro.tcfeiren.bean;

public class OrderIdEntry {

    /**
     * taskId : _
     * typeId : int类型
     * hasMoney: 已经优惠金额
     * payMoney：真实支付金额
     */
    private int typeId;
    private String taskId;
    /**
     * Amounts are float, so a value like 0.1 is stored only approximately.
     */
    private float hasMoney;
    private float payMoney;

    public float getHasMoney() {
        return hasMoney;
    }

    public void setHasMoney(float hasMoney) {
        this.hasMoney = hasMoney;
    }

    /**
     * Reads and writes payMoney; there is no separate total field, so setTotalmoney changes the
     * value toString shows as payMoney.
     */
    public float getTotalmoney() {
        return payMoney;
    }

    public void setTotalmoney(float totalmoney) {
        this.payMoney = totalmoney;
    }

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    @Override
    public String toString() {
        return "OrderIdEntry{" +
                "typeId=" + typeId +
                ", taskId='" + taskId + '\'' +
                ", hasMoney=" + hasMoney +
                ", payMoney=" + payMoney +
                '}';
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }
}
