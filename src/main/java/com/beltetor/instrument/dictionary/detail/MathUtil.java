/*
 * Turns a list of products into the data for a side-by-side comparison table and a radar chart.
 * convertData2SlideTableData builds the row headers, taking the group and attribute layout from
 * the first product and reading every product at the same group and attribute indices.
 * convertData2AddBeans builds one column per product in that same row order, with a blank cell for
 * each group row. judgeDiff then marks as hidden the rows whose values are all equal, and
 * getRadarDatas collects each product's scores.
 */
package com.beltetor.instrument.dictionary.detail;

import com.valnetec.slidetable.beans.header.ColumnBean;
import com.valnetec.slidetable.beans.header.HeaderItem;
import com.beltetor.instrument.dictionary.detail.bo.Attribute;
import com.beltetor.instrument.dictionary.detail.bo.GroupAttribute;
import com.beltetor.instrument.dictionary.detail.bo.ProductCompleteInfoVO;
import com.beltetor.instrument.dictionary.detail.bo.Score;

import java.util.ArrayList;
import java.util.List;

public class MathUtil {
    /**
     * Product names in input order; a null name is kept as a null entry.
     */
    public static List<String> getSpuName(List<ProductCompleteInfoVO> productCompleteInfoVOS){
        List<String> spuNames =new ArrayList<>();

        for (int i=0;i<productCompleteInfoVOS.size();i++){
            spuNames.add(productCompleteInfoVOS.get(i).getName());
        }
        return spuNames;
    }

    /**
     * Every product must share the first product's group and attribute layout, since values are
     * read by indices i and k; a shorter list throws IndexOutOfBoundsException. For groups of 2
     * and 3 attributes the result holds 1+2+1+3 = 7 items: a type 0 group row, then its type 1
     * attribute rows.
     */
    public static List<HeaderItem> convertData2SlideTableData(List<ProductCompleteInfoVO> productCompleteInfoVOS){
        List<HeaderItem> columnBeanList = new ArrayList<>();

        // Without this return, get(0) below would throw on an empty list.
        if (productCompleteInfoVOS.size() == 0) {
            return columnBeanList;
        }
        // 以第一个产品的分组作为列结构
        List<GroupAttribute> groups = productCompleteInfoVOS.get(0).getGroupAttributeList();
        for (int i = 0; i < groups.size(); i++) {
            GroupAttribute group = groups.get(i);
            HeaderItem headerItem = new HeaderItem();
            headerItem.setType(0);
            headerItem.setName(group.getName());
            boolean hasDiff = false;
            // The break only leaves the product loop, so the scan goes on to later attributes, but
            // hasDiff stays true once set; a null view value throws NullPointerException at
            // toString.
            for (int k = 0; k < group.getAttributeList().size(); k++) {
                Attribute attribute = group.getAttributeList().get(k);
                for (int j = 0; j < productCompleteInfoVOS.size(); j++) {
                    if (!productCompleteInfoVOS.get(j).getGroupAttributeList().get(i).getAttributeList().get(k).getViewValue().toString().equals("-")){

                        hasDiff = true;
                        break;
                    }

                }
            }
            // A group row carries no values: null when every product shows "-" in every attribute,
            // otherwise an empty list.
            if (!hasDiff) {
                // 该分组内所有属性值都为 -
                headerItem.setValues(null);
            } else {
                List<Attribute> values = new ArrayList<>();
                headerItem.setValues(values);
            }

            // Each product's value is compared with the first product's value for the same
            // attribute; a single mismatch clears the flag.
            boolean isAllSame = true;
            for (int k = 0; k < group.getAttributeList().size(); k++) {
                Attribute attribute = group.getAttributeList().get(k);

                for (int j = 0; j < productCompleteInfoVOS.size(); j++) {
                    if (!productCompleteInfoVOS.get(j).getGroupAttributeList().get(i).getAttributeList().get(k).getViewValue().toString().equals(attribute.getViewValue().toString())){
                        isAllSame = false;
                        break;
                    }
                }
            }

            if (isAllSame ) {
                //所有产品的值都一样
                headerItem.setAllSame(true);
            }else {
                headerItem.setAllSame(false);
            }

            columnBeanList.add(headerItem);


            List<Attribute> attributes = group.getAttributeList();
            // One type 1 row per attribute, whose values hold one Attribute per product, in
            // product order.
            for (int k=0;k<attributes.size();k++){
                Attribute attribute = attributes.get(k);
                HeaderItem attributeItem = new HeaderItem();
                attributeItem.setType(1);

                attributeItem.setName(attribute.getName());

                List<Attribute> values = new ArrayList<>();
                for (int j = 0;j<productCompleteInfoVOS.size();j++){
                    ProductCompleteInfoVO productCompleteInfoVO = productCompleteInfoVOS.get(j);
                    GroupAttribute targetGroup = productCompleteInfoVO.getGroupAttributeList().get(i);


                    Attribute target = targetGroup.getAttributeList().get(k);

                    values.add(target);
                }

                attributeItem.setValues(values);

                columnBeanList.add(attributeItem);




            }

        }

        return columnBeanList;
    }

    /**
     * Each product becomes a column titled with its name. A blank Attribute goes before each
     * group's attributes so cells line up with the rows from convertData2SlideTableData; groups of
     * 2 and 3 attributes give 7 cells.
     */
    public static List<ColumnBean> convertData2AddBeans(List<ProductCompleteInfoVO> productCompleteInfoVOS){
        List<ColumnBean> columnBeanList = new ArrayList<>();

        for (int i=0;i<productCompleteInfoVOS.size();i++){
            ColumnBean<Attribute> columnBean = new ColumnBean<>();
            columnBean.setTitle(productCompleteInfoVOS.get(i).getName());

            List<Attribute> attributes = new ArrayList<>();

            ProductCompleteInfoVO productCompleteInfoVO = productCompleteInfoVOS.get(i);
            List<GroupAttribute> groupAttributes = productCompleteInfoVO.getGroupAttributeList();
            for (int j=0;j<groupAttributes.size();j++){
                GroupAttribute groupAttribute = groupAttributes.get(j);
                List<Attribute> attributeList = groupAttribute.getAttributeList();
                attributes.add(new Attribute());
                for (int k=0;k<attributeList.size();k++){
                    Attribute attribute = attributeList.get(k);
                    attributes.add(attribute);
                }
            }

            columnBean.setValues(attributes);
            columnBeanList.add(columnBean);

        }
        return columnBeanList;
    }

    /**
     * Products with an empty score list are skipped, so an outer index need not match the
     * product's index.
     */
    public static List<List<Double>> getRadarDatas(List<ProductCompleteInfoVO> productCompleteInfoVOS) {
        List<List<Double>> scoreList = new ArrayList<>();
        for (int i=0;i<productCompleteInfoVOS.size();i++){
            if (productCompleteInfoVOS.get(i).getScoreList().size() == 0){
                continue;
            }
            List<Double> datas = new ArrayList<>();
            for (int j=0;j<productCompleteInfoVOS.get(i).getScoreList().size();j++){
                // The score goes through its text form, so a value that is not a number throws
                // NumberFormatException.
                datas.add(Double.parseDouble(String.valueOf(productCompleteInfoVOS.get(i).getScoreList().get(j).getScore())));
            }
            scoreList.add(datas);
        }

        return scoreList;



    }

    /**
     * Sets hidden on every item in place and returns the same list.
     */
    public static List<HeaderItem> judgeDiff(List<HeaderItem> columnBeanList){
        for (int i=0;i<columnBeanList.size();i++){
            HeaderItem headerItem = columnBeanList.get(i);
            boolean isSame = isSame(headerItem);
            if (isSame) {
                headerItem.setHidden(true);
            }else {
                headerItem.setHidden(false);
            }

        }
        return columnBeanList;
    }

    /**
     * False for a null item or null or empty values, so group rows are never hidden. Otherwise
     * neighbours are compared by view value text; a single value gives true, so with one product
     * every attribute row is hidden.
     */
    private static boolean isSame(HeaderItem headerItem) {

        if (headerItem == null || headerItem.getValues() == null || headerItem.getValues().size()==0) {
            return false;
        }else {
            for (int i=0;i<headerItem.getValues().size()-1;i++){
                Attribute attribute = (Attribute) headerItem.getValues().get(i);
                Attribute nextAttribute = (Attribute) headerItem.getValues().get(i + 1);
                if (!attribute.getViewValue().toString().equals(nextAttribute.getViewValue().toString())) {
                    return false;
                }

            }
            return true;
        }
    }


}
