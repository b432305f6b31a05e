/*
 * Serializable area record with an id and a display name.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;

public class AddressBean implements Serializable {

    private String areaid;

    private String areaname;

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getAreaname() {
        return areaname;
    }

    public void setAreaname(String areaname) {
        this.areaname = areaname;
    }

    /**
     * 选择器上显示的文字
     */
    @Override
    public String toString() {
        // Turning this bean into a string, as WheelView does with adapter items, yields just the
        // area name.
        return areaname;
    }
}
