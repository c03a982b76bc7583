/*
 * Empty serializable holder for the config's constant section; it has no fields.
 */
package com.beltetor.solo.ab.dto;

import java.io.Serializable;

public class ABConfigConstants implements Serializable {

}
