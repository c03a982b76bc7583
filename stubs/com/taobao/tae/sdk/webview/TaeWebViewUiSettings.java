// Stand-in for the Alibaba Baichuan (TAE) SDK: settings of the trade web page.
package com.taobao.tae.sdk.webview;

public class TaeWebViewUiSettings {
    public String title;
}
