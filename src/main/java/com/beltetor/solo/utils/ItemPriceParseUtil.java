package com.beltetor.solo.utils;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.ItemPriceMeasure;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class ItemPriceParseUtil {
    /**
     * Returns "" when the price or its measure is missing, or when the measure type is not 1.
     * Otherwise it returns the type name followed by value × rateToMax.
     */
    public static String parseItemPrice2YuanStyle(Money itemPrice){
        String result = "";

        if (itemPrice == null || itemPrice.getMeasure() == null) {
            return result;
        }
        ItemPriceMeasure measure = itemPrice.getMeasure();
        if (measure.getMeasureType().equals(1)) {
            result = measure.getTypeName() + roundUp2(new BigDecimal(itemPrice.getValue().doubleValue()).multiply(new BigDecimal(itemPrice.getMeasure().getRateToMax().doubleValue())));
        }
        return result;
    }

    public static String roundUp2(BigDecimal value) {
        // Rounds half up to two places. "#.00" prints no leading zero: 0.5 becomes ".50" and 3.456
        // becomes "3.46".
        DecimalFormat decimalFormat = new DecimalFormat("#.00");
        return decimalFormat.format(value.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue());
    }

}
