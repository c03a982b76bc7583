/*
 * Formats counts for display and compares the two numbers of a screen-rate string.
 */
package com.beltetor.solo.plugin.minivideo.text;

import com.beltetor.solo.minivideo.dto.MiniVideoDto;

import java.text.DecimalFormat;

public class CountFormatter {
    static DecimalFormat decimalFormat=new DecimalFormat("#.0");
    public static final String formatCount(Long value){
        String retVal="0";
        if(value!=null){
            // Values above 10000 become units of 10000 with one decimal: 12345 gives 1.2w, 10000
            // stays 10000, and null gives 0.
            if(value>10000){
                retVal=decimalFormat.format((double) value/10000)+"w";
            }else{
                retVal=String.valueOf(value);
            }
        }
        return retVal;
    }

    public static final boolean isHorizontal(MiniVideoDto videoDto){
        String rate = videoDto.getSmallVideo().getScreenRate();
        String[] value=rate.split(":");
        // True when the first number is smaller, e.g. 9:16 gives true and 16:9 false.
        if(Integer.parseInt(value[0])<Integer.parseInt(value[1])){
            return true;
        }
        return false;
    }
}
