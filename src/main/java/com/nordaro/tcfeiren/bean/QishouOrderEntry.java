/*
 * Carries an order offered to riders and makes it Parcelable, so it can be placed in an Intent or
 * a Bundle and rebuilt on the other side. writeToParcel writes the ten fields in a fixed order,
 * the Parcel constructor reads them back in the same order, and CREATOR is the hook Android uses
 * to call that constructor.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A new order offered to riders. time is "立即前往" for an order to be done at once, type is the
 * service name; prices and km are strings.
 */
public class QishouOrderEntry implements Parcelable {
    private int id;
    private int typeId;
    private String type;
    private String time;
    private String km;
    private String goodsPrice;
    private String totalPrice;
    private String fromAddress;
    private String toAddress;
    private String desc;

    public int getId() {
        return id;
    }

    public int getTypeId() {
        return typeId;
    }

    public String getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public String getKm() {
        return km;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public String toString() {
        // Prints only the ids.
        return "QishouOrderEntry{id=" + id + ", typeId=" + typeId + ", flag=" + 0 + '}';
    }

    @Override
    public int describeContents() {
        // 0 because the parcel holds only ints and strings and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor.
        dest.writeInt(this.id);
        // Example: id 7 is written first and typeId 2 second, and the constructor reads them in
        // that order. Swapping any two lines here without doing the same there would put values in
        // the wrong fields.
        dest.writeInt(this.typeId);
        // writeString accepts null, so unset strings come back as null.
        dest.writeString(this.type);
        dest.writeString(this.time);
        dest.writeString(this.km);
        dest.writeString(this.goodsPrice);
        dest.writeString(this.totalPrice);
        dest.writeString(this.fromAddress);
        dest.writeString(this.toAddress);
        dest.writeString(this.desc);
    }

    public QishouOrderEntry() {
    }

    /**
     * Reads in exactly the order of writeToParcel; adding a field means adding it at the same
     * place in both.
     */
    protected QishouOrderEntry(Parcel in) {
        this.id = in.readInt();
        this.typeId = in.readInt();
        this.type = in.readString();
        this.time = in.readString();
        this.km = in.readString();
        this.goodsPrice = in.readString();
        this.totalPrice = in.readString();
        this.fromAddress = in.readString();
        this.toAddress = in.readString();
        this.desc = in.readString();
    }

    /**
     * Android looks up this static field by name to rebuild instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<QishouOrderEntry> CREATOR = new Creator<QishouOrderEntry>() {
        @Override
        public QishouOrderEntry createFromParcel(Parcel source) {
            return new QishouOrderEntry(source);
        }

        @Override
        public QishouOrderEntry[] newArray(int size) {
            // Only allocates the array; its slots start out null.
            return new QishouOrderEntry[size];
        }
    };
}
