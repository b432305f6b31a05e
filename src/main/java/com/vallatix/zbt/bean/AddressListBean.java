/*
 * Serializable group of AddressBean entries under a parent id, whose equality and hash code depend
 * on pid alone, so two groups with the same pid count as the same element whatever their lists
 * hold.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AddressListBean implements Serializable {

    private String pid;

    private ArrayList<AddressBean> list;

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ArrayList<AddressBean> getList() {
        return list;
    }

    public void setList(ArrayList<AddressBean> list) {
        this.list = list;
    }

    @Override
    public boolean equals(Object obj) {
        if(obj instanceof AddressListBean){
            // Another AddressListBean is equal exactly when the pids match by String.equals.
            return this.getPid().equals(((AddressListBean) obj).getPid());
        }else{
            // Any other object, or null, falls back to Object identity and so compares unequal.
            return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        // A null pid hashes to 0, and equal pids give equal hashes, matching equals.
        return pid == null ? 0 : pid.hashCode();
    }
}
