/*
 * Serializable holder that exposes a single name, read-only through its getter.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;

public class PageJsBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }
}
