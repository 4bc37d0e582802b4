/*
 * Bundles a route type with start and end points as AMap LatLng values for passing as a
 * Parcelable. writeToParcel writes type first and then the two points. The Parcel constructor
 * reads them back in that order, using LatLng's class loader so the points can be rebuilt.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

public class QishouNaviSelectBean implements Parcelable {
    /**
     * 0:送达路线navi  1:取货路线navi
     */
    private int type;
    private LatLng  fromLatLng;
    private LatLng toLatling;

    public LatLng getFromLatLng() {
        return fromLatLng;
    }

    public void setFromLatLng(LatLng fromLatLng) {
        this.fromLatLng = fromLatLng;
    }

    public LatLng getToLatling() {
        return toLatling;
    }

    public void setToLatling(LatLng toLatling) {
        this.toLatling = toLatling;
    }

    /**
     * Empty constructor; fields are set afterwards, and type stays 0 unless changed.
     */
    public QishouNaviSelectBean() {
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.type);
        // writeParcelable also accepts null, so an unset point is read back as null rather than
        // failing.
        dest.writeParcelable(this.fromLatLng, flags);
        dest.writeParcelable(this.toLatling, flags);
    }

    protected QishouNaviSelectBean(Parcel in) {
        this.type = in.readInt();
        this.fromLatLng = in.readParcelable(LatLng.class.getClassLoader());
        this.toLatling = in.readParcelable(LatLng.class.getClassLoader());
    }

    public static final Parcelable.Creator<QishouNaviSelectBean> CREATOR = new Parcelable.Creator<QishouNaviSelectBean>() {
        @Override
        public QishouNaviSelectBean createFromParcel(Parcel source) {
            return new QishouNaviSelectBean(source);
        }

        @Override
        public QishouNaviSelectBean[] newArray(int size) {
            return new QishouNaviSelectBean[size];
        }
    };
}
