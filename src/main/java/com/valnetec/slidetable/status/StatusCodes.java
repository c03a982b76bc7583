/*
 * Holds integer status constants. isErrorCode parses the object's string form as an int and is
 * true only for -1000 and -1001.
 */
package com.valnetec.slidetable.status;

public class StatusCodes {

    public static final int STATUS_CODE_NEG_1000 = -1000;
    public static final int STATUS_CODE_NEG_1001 = -1001;
    public static final int STATUS_CODE_NEG_1002 = -1002;
    public static boolean isErrorCode(Object object){
        int status =  Integer.valueOf(object.toString()).intValue();

        return status == -1000 ||status == -1001 ;
    }
}
