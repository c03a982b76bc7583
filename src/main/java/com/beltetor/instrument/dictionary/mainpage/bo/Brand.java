package com.beltetor.instrument.dictionary.mainpage.bo;

import java.io.Serializable;

/**
 * An instrument brand.
 */
public class Brand implements Serializable {

    private Long id; // 品牌id
    private String name; // 品牌名称
    private String aliasName; // 品牌别名
    private String alphabet; // 首字母
    private String cover; // 品牌logo
    private String brandUrl; // 品牌官网地址

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getAlphabet() {
        return alphabet;
    }

    public void setAlphabet(String alphabet) {
        this.alphabet = alphabet;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getBrandUrl() {
        return brandUrl;
    }

    public void setBrandUrl(String brandUrl) {
        this.brandUrl = brandUrl;
    }
}
