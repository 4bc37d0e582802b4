/*
 * Price data kept as four strings exactly as received, for example price "6" and startPrice "2",
 * and passed between components as a Parcelable. Callers must parse the strings before doing
 * arithmetic, and a value that was never set stays null. writeToParcel and the Parcel constructor
 * handle the fields in the same order: price, startPrice, overkm, overprice.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PriceEntry  implements Parcelable {
    /**
     * "status":"200","msg":"成功","data":{"price":"6","startPrice":"2","overkm":"3","overprice":"1"}}
     */
    private String price;
    private String startPrice;
    private String overkm;
    private String overprice;

    /**
     * Lists all four fields with their raw string values.
     */
    @Override
    public String toString() {
        return "PriceEntry{" +
                "price='" + price + '\'' +
                ", startPrice='" + startPrice + '\'' +
                ", overkm='" + overkm + '\'' +
                ", overprice='" + overprice + '\'' +
                '}';
    }

    public String getStartPrice() {
        return startPrice;
    }

    public void setStartPrice(String startPrice) {
        this.startPrice = startPrice;
    }

    public String getOverkm() {
        return overkm;
    }

    public void setOverkm(String overkm) {
        this.overkm = overkm;
    }

    public String getOverprice() {
        return overprice;
    }

    public void setOverprice(String overprice) {
        this.overprice = overprice;
    }


    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel strings are read back by position, so adding a field means writing and reading it
        // at the same place in both methods.
        dest.writeString(this.price);
        dest.writeString(this.startPrice);
        dest.writeString(this.overkm);
        dest.writeString(this.overprice);
    }

    /**
     * No-argument constructor for building an empty entry to fill through setters.
     */
    public PriceEntry() {
    }

    protected PriceEntry(Parcel in) {
        this.price = in.readString();
        this.startPrice = in.readString();
        this.overkm = in.readString();
        this.overprice = in.readString();
    }

    public static final Parcelable.Creator<PriceEntry> CREATOR = new Parcelable.Creator<PriceEntry>() {
        @Override
        public PriceEntry createFromParcel(Parcel source) {
            return new PriceEntry(source);
        }

        @Override
        public PriceEntry[] newArray(int size) {
            return new PriceEntry[size];
        }
    };
}
