package com.beltetor.solo.router;

import java.io.Serializable;
import java.util.List;

/**
 * Argument of the h5ToNative_detectRoute bridge call: the route URIs a page wants to know about.
 * Each target comes back with msg set when the route cannot be found ("找不到") or lacks a
 * parameter, and without msg when it can be opened.
 */
public class H5DetectRouteModel implements Serializable {

    private List<Target> targetList;

    public List<Target> getTargetList() {
        return targetList;
    }

    public void setTargetList(List<Target> targetList) {
        this.targetList = targetList;
    }

    public static class Target implements Serializable {
        private String target;
        private String msg;

        public String getTarget() {
            return target;
        }

        public void setTarget(String target) {
            this.target = target;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }
}
