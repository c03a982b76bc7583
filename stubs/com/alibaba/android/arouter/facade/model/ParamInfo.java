// Stand-in for the route tables' parameter description (see README). type: 0 boolean, 1 byte,
// 2 short, 3 int, 4 long, 5 char, 6 float, 7 double, 8 String, 9 Serializable, 10 Parcelable,
// 11 object.
package com.alibaba.android.arouter.facade.model;

public class ParamInfo {
    private final boolean required;
    private final String name;
    private final int type;

    public ParamInfo(boolean required, String name, int type) {
        this.required = required;
        this.name = name;
        this.type = type;
    }

    public boolean isRequired() {
        return required;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
