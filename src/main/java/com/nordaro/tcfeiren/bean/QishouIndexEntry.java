/*
 * Holds two int fields, status and open, and eleven string fields, among them counts, income,
 * image addresses, the two area unit prices, level and a name. The class has only getters, setters
 * and a toString that lists all thirteen fields, so parsing or formatting of the numeric strings
 * is left to the caller. As in the sample below, income arrives as text such as 16.64 and price1
 * as 10.
 */
package com.nordaro.tcfeiren.bean;

public class QishouIndexEntry{
    /**
     * status : 1
     * open : 0
     * todayDone : 1
     * income : 16.64
     * price1 : 10
     * price2 : 1
     * level : 金牌骑手
     */
    private int status;
    /**
     * status and open are ints, so when never set they read 0, the same as the sample's open
     * value.
     */
    private int open;
    private String todayDone;
    /**
     * Kept as a string, so a value like 16.64 keeps its exact decimal text instead of being
     * rounded as a float would be.
     */
    private String income;
    /**
     * headerImg, imgUrl1 and imgUrl2 hold image locations as strings; nothing here checks their
     * form.
     */
    private String headerImg;
    private String imgUrl2;
    private String imgUrl1;
    private String price1;//普通区域单价
    private String price2;//高薪区域单价
    private String level;//等级
    private String ridername;
    /**
     * tasknum and artnum are strings too, so compare them as numbers only after parsing.
     */
    private String tasknum;
    private String artnum;

    @Override
    public String toString() {
        // Lists every field, including the image strings, in declaration order.
        return "QishouIndexEntry{" +
                "status=" + status +
                ", open=" + open +
                ", todayDone='" + todayDone + '\'' +
                ", income='" + income + '\'' +
                ", headerImg='" + headerImg + '\'' +
                ", imgUrl2='" + imgUrl2 + '\'' +
                ", imgUrl1='" + imgUrl1 + '\'' +
                ", price1='" + price1 + '\'' +
                ", price2='" + price2 + '\'' +
                ", level='" + level + '\'' +
                ", ridername='" + ridername + '\'' +
                ", tasknum='" + tasknum + '\'' +
                ", artnum='" + artnum + '\'' +
                '}';
    }

    public String getArtnum() {
        return artnum;
    }

    public void setArtnum(String artnum) {
        this.artnum = artnum;
    }

    public String getTasknum() {
        return tasknum;
    }

    public void setTasknum(String tasknum) {
        this.tasknum = tasknum;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getRidername() {
        return ridername;
    }

    public void setRidername(String ridername) {
        this.ridername = ridername;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpen() {
        return open;
    }

    public void setOpen(int open) {
        this.open = open;
    }

    public String getTodayDone() {
        return todayDone;
    }

    public void setTodayDone(String todayDone) {
        this.todayDone = todayDone;
    }

    public String getIncome() {
        return income;
    }

    public void setIncome(String income) {
        this.income = income;
    }

    public String getHeaderImg() {
        return headerImg;
    }

    public void setHeaderImg(String headerImg) {
        this.headerImg = headerImg;
    }

    public String getImgUrl2() {
        return imgUrl2;
    }

    public void setImgUrl2(String imgUrl2) {
        this.imgUrl2 = imgUrl2;
    }

    public String getImgUrl1() {
        return imgUrl1;
    }

    public void setImgUrl1(String imgUrl1) {
        this.imgUrl1 = imgUrl1;
    }

    public String getPrice2() {
        return price2;
    }

    public void setPrice2(String price2) {
        this.price2 = price2;
    }

    public String getPrice1() {
        return price1;
    }

    public void setPrice1(String price1) {
        this.price1 = price1;
    }
}
