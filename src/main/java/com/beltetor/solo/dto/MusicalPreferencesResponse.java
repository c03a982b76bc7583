package com.beltetor.solo.dto;

import java.io.Serializable;
import java.util.List;

/**
 * 选乐器页的一项：封面、副标题、占位比重(spec)与服务列表。
 */
public class MusicalPreferencesResponse extends MusicalPreferencesBaseResponse implements Serializable {

    private String subName;
    private String coverPath;
    private String spec;
    private List<Service> serviceList;

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public List<Service> getServiceList() {
        return serviceList;
    }

    public void setServiceList(List<Service> serviceList) {
        this.serviceList = serviceList;
    }


    /** One service shown under an instrument: icon and title. */
    public static class Service implements Serializable {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }
    }
}
