/*
 * Address record filled from JSON by Gson, whose SerializedName annotations map keys such as
 * addressDetail, lng, lat and isCollect onto these fields, and passed between Android components
 * as a Parcelable. writeToParcel and the Parcel constructor must write and read the same fields in
 * the same order, and CREATOR is what Android uses to rebuild instances. The id field is not in
 * the parcel, so a copy rebuilt from a parcel has id 0. main is a standalone reflection exercise
 * on this class.
 */
package com.nordaro.tcfeiren.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public class AddressBean implements Parcelable {
    private static final String TAG = "AddressBean";

    private int id;
    private String address;
    @SerializedName("addressDetail")
    private String detailAddress;
    //经度
    @SerializedName("lng")
    private double longitude;
    //纬度
    @SerializedName("lat")
    private double latitude;

    //省份
    @SerializedName("provinceId")
    private String proviceId;
    @SerializedName("areaId")
    private String area;
    @SerializedName("isCollect")
    private int isStar;

    /**
     * Sets the four display and position fields; id, the region ids and isStar keep their defaults
     * (0 or null).
     */
    public AddressBean(String address, String detailAddress, double longitude, double latitude) {

        this.address = address;
        this.detailAddress = detailAddress;
        this.longitude = longitude;
        this.latitude = latitude;

    }

    public String getAddress() {
        return address;
    }
    public void setAddress(String address) {
        this.address = address;
    }
    public String getDetailAddress() {
        return detailAddress;
    }
    public void setDetailAddress(String detailAddress) {
        this.detailAddress = detailAddress;
    }
    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    @Override
    public String toString() {
        // Lists address, detail, coordinates and the two region ids; id and isStar are left out.
        return "AddressBean{" +
                "address='" + address + '\'' +
                ", detailAddress='" + detailAddress + '\'' +
                ", longitude=" + longitude +
                ", latitude=" + latitude +
                ", proviceId='" + proviceId + '\'' +
                ", area='" + area + '\'' +
                '}';
    }

    /**
     * Prints the name and modifiers of testinterface, then builds an instance through the
     * reflected four-argument constructor and reads address both as a field and through
     * getAddress. newInstance unboxes and widens the Integer arguments 3 and 4 to the double
     * parameters, so longitude becomes 3.0 and latitude 4.0. Each listed checked exception is
     * printed and main returns.
     */
    public static void main(String[] args){
        try {
            Class inter = testinterface.class;
            System.out.println(" inner= "+inter.getName()+" inner= "+Modifier.toString(inter.getModifiers()));
            Class<?> addressCalss = Class.forName("com.nordaro.tcfeiren.bean.AddressBean");
            Constructor<?> constructor = addressCalss.getDeclaredConstructor(String.class,String.class,double.class,double.class);
             Object object = constructor.newInstance("one","two",3,4);
             AddressBean addressBean = (AddressBean) object;
            System.out.print(addressBean.toString());
          Field addressFeild =   addressCalss.getDeclaredField("address");
          addressFeild.setAccessible(true);
          String s = (String) addressFeild.get(object);
          Method method = addressCalss.getDeclaredMethod("getAddress");
          method.setAccessible(true);
            String s1 = (String) method.invoke(object);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
    }

    /**
     * Empty interface whose only use here is as the subject printed by main.
     */
    public interface testinterface{

    }
    /**
     * No-argument constructor; Gson uses one when present to create the object before setting
     * fields.
     */
    public AddressBean() {
    }

    public String getProviceId() {
        return proviceId;
    }

    public void setProviceId(String proviceId) {
        this.proviceId = proviceId;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public int getIsStar() {
        return isStar;
    }

    public void setIsStar(int isStar) {
        this.isStar = isStar;
    }
    /**
     * Returns 0 because no file descriptors are written.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isStar is written first, matching the first read in the Parcel constructor; changing the
        // order in only one of the two places mixes up the values read back.
        dest.writeInt(this.isStar);
        dest.writeString(this.address);
        dest.writeString(this.detailAddress);
        dest.writeDouble(this.longitude);
        dest.writeDouble(this.latitude);
        dest.writeString(this.proviceId);
        dest.writeString(this.area);
    }

    protected AddressBean(Parcel in) {
        this.isStar = in.readInt();
        this.address = in.readString();
        this.detailAddress = in.readString();
        this.longitude = in.readDouble();
        this.latitude = in.readDouble();
        this.proviceId = in.readString();
        this.area = in.readString();
    }

    public static final Creator<AddressBean> CREATOR = new Creator<AddressBean>() {
        @Override
        public AddressBean createFromParcel(Parcel source) {
            return new AddressBean(source);
        }

        @Override
        public AddressBean[] newArray(int size) {
            return new AddressBean[size];
        }
    };
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
