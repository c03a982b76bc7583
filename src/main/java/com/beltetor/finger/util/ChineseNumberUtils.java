/*
 * Writes a non-negative integer of up to five digits in Chinese numerals. toChineseNumberBody
 * handles one place value per call: it emits the leading digit with its unit word and inserts 零
 * when the remainder is non-zero but has fewer digits than the next lower place. It then recurses
 * on the remainder, with digits mapped to characters through digitToChineseWithLeadingOne.
 * toChineseNumber finally trims the result for values from 10 to 19.
 */
package com.beltetor.finger.util;

public class ChineseNumberUtils {

    /**
     * arabicNumber must not be null, since it is unboxed and formatted. Zero yields an empty
     * string, because the digit 0 has no character.
     */
    public static String toChineseNumber(Integer arabicNumber){
        String chineseNumber = toChineseNumberBody(arabicNumber);
        if(arabicNumber>=10 && arabicNumber<20){
            chineseNumber=chineseNumber.substring(1);
        }
        return chineseNumber;
    }

    private static String toChineseNumberBody(Integer arabicNumber) {

        // The branch is picked by the decimal length of the value; a value with six or more digits
        // matches no branch, and the result is empty.
        String digitStr = arabicNumber.toString();
        String chineseNumber = "";
        if (digitStr.length() == 1) {
            chineseNumber = chineseNumber + digitToChinese(arabicNumber);
        }
        else if (digitStr.length() == 2) {
            if (digitStr.substring(0, 1) ==  "1"){
                chineseNumber = chineseNumber + "十";
            }
            else{
                // toChineseNumber drops the 一 before 十 for a bare 10 to 19, so 15 reads "十五".
                chineseNumber = chineseNumber + digitToChinese(arabicNumber/10) + "十";
            }
            // A zero units digit adds nothing, so 20 becomes 二十 and 25 becomes 二十五.
            chineseNumber = chineseNumber + toChineseNumberBody(arabicNumber%10);
        }
        else if (digitStr.length() == 3) {
            chineseNumber = chineseNumber + digitToChinese(arabicNumber/100) + "百";
            // Here 零 marks exactly one skipped place: 105 gives 一百零五, while 100 gives 一百 and 250
            // gives 二百五十.
            if(String.valueOf(arabicNumber%100).length()<2 && (arabicNumber%100)!=0) {
                chineseNumber = chineseNumber + "零";
            }
            chineseNumber = chineseNumber + toChineseNumberBody(arabicNumber%100);
        }
        else if (digitStr.length() == 4) {
            chineseNumber = chineseNumber + digitToChinese(arabicNumber/1000) + "千";
            // Any non-zero remainder of one or two digits gets 零, so 1005 gives 一千零五 and 1050
            // gives 一千零五十.
            if(String.valueOf(arabicNumber%1000).length()<3 && (arabicNumber%1000)!=0){
                chineseNumber = chineseNumber + "零";
            }
            chineseNumber = chineseNumber + toChineseNumberBody(arabicNumber%1000);
        }
        else if (digitStr.length() == 5) {
            chineseNumber = chineseNumber + digitToChinese(arabicNumber/10000) + "万";
            if(String.valueOf(arabicNumber%10000).length()<4 && (arabicNumber%10000)!=0) {
                chineseNumber = chineseNumber + "零";
            }
            chineseNumber = chineseNumber + toChineseNumberBody(arabicNumber%10000);
        }
        return chineseNumber;

    }

    private static String digitToChinese(int inputNum){
        return digitToChineseWithLeadingOne(inputNum, false);
    }

    /**
     * Maps 1 to 9 to their characters. With leadingOne true, the digit 1 maps to an empty string,
     * and 0 or any other value also gives an empty string.
     */
    private static String digitToChineseWithLeadingOne(int inputNum, boolean leadingOne){
        String whichNum = "";
        switch(inputNum){
            case 1:
                if (leadingOne) {
                   whichNum = "";
                }
                else{
                    whichNum = "一";
                }
                break;
            case 2:
                whichNum = "二";
                break;
            case 3:
                whichNum = "三";
                break;
            case 4:
                whichNum = "四";
                break;
            case 5:
                whichNum = "五";
                break;
            case 6:
                whichNum = "六";
                break;
            case 7:
                whichNum = "七";
                break;
            case 8:
                whichNum = "八";
                break;
            case 9:
                whichNum = "九";
                break;
        }
        return whichNum;
    }

}
