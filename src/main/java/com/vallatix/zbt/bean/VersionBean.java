/*
 * Serializable update record of code, name, content and download url; CustomVersionDialog shows
 * the name and content and downloads from the url.
 */
package com.vallatix.zbt.bean;

import java.io.Serializable;

/**
 * code 为 "2" 时强制更新
 */
public class VersionBean implements Serializable {

    private String code;

    private String name;

    private String content;

    private String url;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
