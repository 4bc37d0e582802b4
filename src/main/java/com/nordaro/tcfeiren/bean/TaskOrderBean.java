/*
 * Holds every field of one order as a mutable bean, with strings for coordinates, prices, km and
 * text, and ints for typeId, goodsId and serve. Because it extends LitePalSupport, save() writes
 * its fields as a table row. Because it is Serializable, it travels in an Intent whole, and every
 * field is a String or an int, both serializable. No value is worked out here; each getter returns
 * exactly what its setter was given.
 */
package com.nordaro.tcfeiren.bean;

import org.litepal.crud.LitePalSupport;

import java.io.Serializable;

/**
 * An order as the form builds it for releaseTask; saved with LitePal once paid (looked up by
 * taskId) and passed between screens as a Serializable extra. time "0" means at once.
 */
public class TaskOrderBean extends LitePalSupport implements Serializable {
    /**
     * Null until setTaskId runs, so a row saved before that cannot be found later by taskId.
     */
    private String taskId;
    private String taskNo;
    /**
     * Stays 0 until setTypeId runs; QishouAllTaskBean keeps the same kind of id as a string.
     */
    private int typeId;
    /**
     * Stays 0 until it is set, like typeId and serve.
     */
    private int goodsId;
    /**
     * Kept as a string, so any distance arithmetic has to parse it first.
     */
    private String km;
    private String fromAddress;
    private String fromAddressDetail;
    private String fromAddressName;
    private String fromAddressMobile;
    /**
     * Coordinates are decimal strings and are sent exactly as written; swapping the lng and lat
     * setters would not be caught here.
     */
    private String fromLng;
    private String fromLat;
    private String proviceId;
    private String areaId;
    private String toAddress;
    private String toAddressDetail;
    private String toAddressName;
    private String toAddressMobile;
    private String toLng;
    private String toLat;
    /**
     * A string, so the at-once marker and a time value share one field and have to be told apart
     * by their content.
     */
    private String time;
    private String goodsPrice;
    private String desc;
    private String tip;
    /**
     * An int that defaults to 0 when unset.
     */
    private int serve;
    private String serviceCost;
    private String duration;
    /**
     * Not added up here from goodsPrice, tip or serviceCost; whatever string the setter is given
     * is saved and shown.
     */
    private String orderTotalMoney;

    public String getTaskId() {
        return taskId;
    }

    /**
     * Setting it before saving is what lets the row be looked up by taskId afterwards.
     */
    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public String getTaskNo() {
        return taskNo;
    }

    public void setTaskNo(String taskNo) {
        this.taskNo = taskNo;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(int goodsId) {
        this.goodsId = goodsId;
    }

    public String getKm() {
        return km;
    }

    public void setKm(String km) {
        this.km = km;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getFromAddressDetail() {
        return fromAddressDetail;
    }

    public void setFromAddressDetail(String fromAddressDetail) {
        this.fromAddressDetail = fromAddressDetail;
    }

    public String getFromAddressName() {
        return fromAddressName;
    }

    public String getFromAddressMobile() {
        return fromAddressMobile;
    }

    public void setFromAddressMobile(String fromAddressMobile) {
        this.fromAddressMobile = fromAddressMobile;
    }

    public String getFromLng() {
        return fromLng;
    }

    public void setFromLng(String fromLng) {
        this.fromLng = fromLng;
    }

    public String getFromLat() {
        return fromLat;
    }

    public void setFromLat(String fromLat) {
        this.fromLat = fromLat;
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getToAddress() {
        return toAddress;
    }

    public void setToAddress(String toAddress) {
        this.toAddress = toAddress;
    }

    public String getToAddressDetail() {
        return toAddressDetail;
    }

    public void setToAddressDetail(String toAddressDetail) {
        this.toAddressDetail = toAddressDetail;
    }

    public String getToAddressName() {
        return toAddressName;
    }

    public void setToAddressName(String toAddressName) {
        this.toAddressName = toAddressName;
    }

    public String getToAddressMobile() {
        return toAddressMobile;
    }

    public void setToAddressMobile(String toAddressMobile) {
        this.toAddressMobile = toAddressMobile;
    }

    public String getToLng() {
        return toLng;
    }

    public void setToLng(String toLng) {
        this.toLng = toLng;
    }

    public String getToLat() {
        return toLat;
    }

    public void setToLat(String toLat) {
        this.toLat = toLat;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public void setGoodsPrice(String goodsPrice) {
        this.goodsPrice = goodsPrice;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }

    public int getServe() {
        return serve;
    }

    public void setServe(int serve) {
        this.serve = serve;
    }

    public String getServiceCost() {
        return serviceCost;
    }

    public void setServiceCost(String serviceCost) {
        this.serviceCost = serviceCost;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getOrderTotalMoney() {
        return orderTotalMoney;
    }

    public void setOrderTotalMoney(String orderTotalMoney) {
        this.orderTotalMoney = orderTotalMoney;
    }

    @Override
    public String toString() {
        // Prints ids, km, both addresses, time and total, and leaves out the names, mobiles,
        // coordinates and desc, so log lines carry no contact details.
        return "TaskOrderBean{" +
                "taskId='" + taskId + '\'' +
                ", typeId=" + typeId +
                ", goodsId=" + goodsId +
                ", km='" + km + '\'' +
                ", fromAddress='" + fromAddress + '\'' +
                ", toAddress='" + toAddress + '\'' +
                ", time='" + time + '\'' +
                ", orderTotalMoney='" + orderTotalMoney + '\'' +
                '}';
    }
}
