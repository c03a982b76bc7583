package com.beltetor.protocol.qrscan;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the QR module offers other modules through ARouter ("/qrscan/output").
 */
public interface QrScanProviderService extends IProvider {

    Object startQrScan(String needCornoer, int cornorColor, int isRedScanLine);
}
