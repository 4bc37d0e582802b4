/*
 * Carries one delivery order and its progress between Android components as a Parcelable. Its
 * fields are assigned only in the Parcel constructor, which reads them back in the same sequence
 * writeToParcel writes them: fifteen strings and two ints. The public getters are read-only, and a
 * bean made with the no-arg constructor keeps null strings and zero ints unless something outside
 * this class fills it.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The rider's current order and its step: flag counts the steps done (types 1-3 finish at 6,
 * types 4 and 5 at 3); downtime is the minutes left to arrive.
 */
public class TaskStatusBean implements Parcelable {
    private String id;
    private String typeId;
    private String typeName;
    private String goodsName;
    private int flag;
    private int downtime;
    private String time;
    private String totalPrice;
    private String fromAddress;
    private String fromAddressMobile;
    /**
     * Coordinates are held as strings, exactly as they are parceled, and nothing in this class
     * checks that they parse as numbers.
     */
    private String fromLat;
    private String fromLng;
    private String toAddress;
    private String toAddressMobile;
    private String toLat;
    private String toLng;
    private String desc;

    public String getId() {
        return id;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public int getFlag() {
        return flag;
    }

    public int getDowntime() {
        return downtime;
    }

    public String getTime() {
        return time;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getFromAddressMobile() {
        return fromAddressMobile;
    }

    public String getFromLat() {
        return fromLat;
    }

    public String getFromLng() {
        return fromLng;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getToAddressMobile() {
        return toAddressMobile;
    }

    public String getToLat() {
        return toLat;
    }

    public String getToLng() {
        return toLng;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Prints only the identity and step fields, so addresses, phone numbers and prices never
        // appear in log output.
        return "TaskStatusBean{id=" + id + ", typeId=" + typeId + ", flag=" + flag + '}';
    }

    @Override
    public int describeContents() {
        // Zero because the bean holds only strings and ints and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeString(this.id);
        // Parcel.writeString accepts null, so an unset field comes back from readString as null
        // rather than as an empty string.
        dest.writeString(this.typeId);
        dest.writeString(this.typeName);
        dest.writeString(this.goodsName);
        // flag and downtime are the only int slots; changing either to another type means changing
        // the matching read in the constructor as well.
        dest.writeInt(this.flag);
        dest.writeInt(this.downtime);
        dest.writeString(this.time);
        dest.writeString(this.totalPrice);
        dest.writeString(this.fromAddress);
        dest.writeString(this.fromAddressMobile);
        dest.writeString(this.fromLat);
        dest.writeString(this.fromLng);
        dest.writeString(this.toAddress);
        dest.writeString(this.toAddressMobile);
        dest.writeString(this.toLat);
        dest.writeString(this.toLng);
        dest.writeString(this.desc);
    }

    public TaskStatusBean() {
    }

    /**
     * A read that falls out of step with writeToParcel shifts every later field. For example,
     * reading downtime before flag would give flag the minutes-left value.
     */
    protected TaskStatusBean(Parcel in) {
        this.id = in.readString();
        this.typeId = in.readString();
        this.typeName = in.readString();
        this.goodsName = in.readString();
        this.flag = in.readInt();
        this.downtime = in.readInt();
        this.time = in.readString();
        this.totalPrice = in.readString();
        this.fromAddress = in.readString();
        this.fromAddressMobile = in.readString();
        this.fromLat = in.readString();
        this.fromLng = in.readString();
        this.toAddress = in.readString();
        this.toAddressMobile = in.readString();
        this.toLat = in.readString();
        this.toLng = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android looks up this static field by the name CREATOR when unparceling. createFromParcel
     * delegates to the Parcel constructor, and newArray only allocates an empty typed array of the
     * requested size.
     */
    public static final Creator<TaskStatusBean> CREATOR = new Creator<TaskStatusBean>() {
        @Override
        public TaskStatusBean createFromParcel(Parcel source) {
            return new TaskStatusBean(source);
        }

        @Override
        public TaskStatusBean[] newArray(int size) {
            return new TaskStatusBean[size];
        }
    };
}
