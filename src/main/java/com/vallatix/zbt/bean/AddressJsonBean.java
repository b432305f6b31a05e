/*
 * Serializable container for three address lists: provinces as flat AddressBean entries, and
 * cities and areas as AddressListBean groups that each hold AddressBean entries under a pid.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressJsonBean implements Serializable {

    /**
     * All three lists start empty, so the getters return a non-null list until a setter stores
     * null.
     */
    private ArrayList<AddressBean> province = new ArrayList<>();

    private ArrayList<AddressListBean> city = new ArrayList<>();

    private ArrayList<AddressListBean> area = new ArrayList<>();

    public ArrayList<AddressBean> getProvince() {
        return province;
    }

    /**
     * The setters keep the caller's list itself, so later changes to that list show through the
     * getters.
     */
    public void setProvince(ArrayList<AddressBean> province) {
        this.province = province;
    }

    public ArrayList<AddressListBean> getCity() {
        return city;
    }

    public void setCity(ArrayList<AddressListBean> city) {
        this.city = city;
    }

    public ArrayList<AddressListBean> getArea() {
        return area;
    }

    public void setArea(ArrayList<AddressListBean> area) {
        this.area = area;
    }
}
