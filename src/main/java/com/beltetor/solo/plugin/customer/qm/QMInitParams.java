/*
 * Serializable holder of four public strings: an access id plus user id, name and icon.
 */
package com.beltetor.solo.plugin.customer.qm;

import java.io.Serializable;

public class QMInitParams implements Serializable {

    public String             accessId;
    public String             userId;
    public String             userName;
    public String             userIcon;

}
