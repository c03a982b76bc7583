// Stand-in for the AMap (Gaode) SDK (location, 2D map, search; vendor services that can't be reached here): a failure of the map service.
package com.amap.api.maps2d.model;

public class RuntimeRemoteException extends RuntimeException {
    public RuntimeRemoteException(String message) {
        super(message);
    }
}
