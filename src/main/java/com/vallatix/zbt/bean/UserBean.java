/*
 * Serializable holder that exposes one user id, read-only through its getter.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;

public class UserBean implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
