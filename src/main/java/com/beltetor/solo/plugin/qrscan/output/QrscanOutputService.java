/*
 * ARouter service at "/qrscan/output" that exposes QR scanning through QrScanProviderService.
 * startQrScan passes its three arguments unchanged to QrCodeFactory, and init does nothing.
 */
package com.beltetor.solo.plugin.qrscan.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.qrscan.QrScanProviderService;
import com.beltetor.solo.scanner.QrCodeFactory;

@Route(name = "二维码模块对外服务", path = "/qrscan/output")
public class QrscanOutputService implements QrScanProviderService {

    @Override
    public Object startQrScan(String needCornoer, int cornorColor, int isRedScanLine){
        return QrCodeFactory.startQrScan(needCornoer, cornorColor, isRedScanLine);
    }

    @Override
    public void init(Context context) {

    }
}
