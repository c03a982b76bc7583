// Stand-in for the Tencent IM SDK (3.x/4.x API; the served 5.x has another API): image sizes.
package com.tencent.imsdk;

public enum TIMImageType {
    Original, Thumb, Large
}
