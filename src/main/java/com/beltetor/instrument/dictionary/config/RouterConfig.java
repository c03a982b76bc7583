/*
 * Holds the route paths and extra keys used by screens that navigate to one another, grouped into
 * one nested interface per destination. Fields of an interface are implicitly public, static and
 * final, so each value is a compile-time String constant read as RouterConfig.Compare.ROUTER_PATH
 * and the like. Keys prefixed PARAM_ name inputs a screen reads, RESULT_PARAM_ keys name values a
 * screen hands back, and two of the groups also define a requestCode key.
 */
package com.beltetor.instrument.dictionary.config;

/**
 * Several groups reuse the same key strings, for example categoryId in eight of the ten groups and
 * selectMode in BrandDetail, BrandList and MyCollect, yet each is a separate constant, so changing
 * one group's value leaves the others as they are. BrandList.MODE_SELECT_SERIES and
 * MyCollect.MODEL_SELECT_SERIES share the value selectSeries, as do the two normal modes, so a
 * mode value read under one group compares equal under the other.
 */
public class RouterConfig {
    /**
     * 对比模块参数
     */
    public interface Compare {
        /**
         * 路由path
         */
        String ROUTER_PATH = "/instrument_library/compare/detail";
        /**
         * 入参 分类ID
         */
        String PARAM_CATGORY_ID = "categoryId";
        /**
         * 入参 比较产品ID
         */
        String PARAM_SPU_IDS = "spuIds";
    }

    /**
     * 详情模块参数
     */
    public interface Detail {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/instrument_detail_container";
        /**
         * 入参:seriesId
         */
        String PARAM_SERIES_ID = "seriesId";
    }

    /**
     * 品牌详情参数
     */
    public interface BrandDetail {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/brand_detail";

        /**
         * 入参，brandId
         */
        String PARAM_BRAND_ID = "brandId";

        /**
         * 入参，categoryId
         */
        String PARAM_CATEGORY_ID = "categoryId";
        /**
         * 出参
         */
        String RESULT_PARAM_SELECTED_PRODUCT = "selectedProduct";
        /**
         * 入参，选择模式
         */
        String PARAM_SELECT_MODE = "selectMode";
    }

    /**
     * PK产品选择添加
     */
    public interface CompareSelect {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/pk_items";
        /**
         * 新增产品的ID
         */
        String PARAM_ADD_PRODUCT_ID = "spuId";
        /**
         * 入参：categoryId
         */
        String PARAM_CATEGORY_ID = "categoryId";
    }

    /**
     * 品牌选择
     */
    public interface BrandList {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/brand_list";
        /**
         * 正常模式
         */
        String MODE_NORMAL = "normal";
        /**
         * 品牌选择进入
         */
        String MODE_SELEC_BRAND = "selectBrand";
        /**
         * 型号选择
         */
        String MODE_SELECT_SERIES = "selectSeries";

        /**
         * 入参
         * 选择模式
         */
        String PARAM_SELECT_MODE = "selectMode";
        /**
         * 请求入参
         * request code
         */
        String PARAM_REQUEST_CODE = "requestCode";
        /**
         * 响应出参
         * 选择的品牌
         */
        String RESULT_PARAM_SELECTED_BRAND = "selectedBrand";
        /**
         * 入参
         * 分类id
         */
        String PARAM_CATEGORY_ID = "categoryId";
    }

    /**
     * 我的收藏
     */
    public interface MyCollect {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/collected_list";
        /**
         * 正常模式进入收藏列表
         */
        String MODEL_NORMAL = "normal";
        /**
         * 从品牌型号选择进入收藏列表
         */
        String MODEL_SELECT_SERIES = "selectSeries";

        /**
         * 入参，选择模式
         */
        String PARAM_SELECT_MODE = "selectMode";
        /**
         * 入参
         * 分类id
         */
        String PARAM_CATEGORY_ID = "categoryId";
    }


    /**
     * 对比的选择
     */
    public interface CompareSelectAddContainer {
        /**
         * path
         */
        String ROUTER_PATH = "/compare/selectAdd";
        /**
         * 请求码
         */
        String PARAM_REQUEST_CODE = "requestCode";
        /**
         * 入参
         * 分类id
         */
        String PARAM_CATEGORY_ID = "categoryId";
        /**
         * 出参，所选的产品
         */
        String RESULT_PARAM_SELECTED_PRODUCT = "selectedProduct";
    }

    /**
     * 搜索主页
     */
    public interface SearchMain {
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/search";
        /**
         * 入参
         * 分类id
         */
        String PARAM_CATEGORY_ID = "categoryId";
        /**
         * 入参
         * 分类名称
         */
        String PARAM_CATEGORY_NAME = "categoryName";

    }

    /**
     * 搜索层级列表
     */
    public interface SearchList {
        /**
         * 入参
         * 搜索条件
         */
        String PARAM_SERIES_GENERAL_SEARCH_QO = "SeriesGeneralSearchQO";
        /**
         * path
         */
        String ROUTER_PATH = "/instrument_library/search_result";
    }

    /**
     * 搜索筛选跳转
     */
    public interface SearchFilter {
        /**
         * path
         */
        String ROUTER_PATH = "/search/filter";
        /**
         * 入参，品牌
         */
        String PARAM_BRAND = "brand";
        /**
         * 入参 分类ID
         */
        String PARAM_CATEGORY_ID = "categoryId";
        /**
         * 入参，节点搜索点
         */
        String PARAM_GROUP_SEARCH_ITEM_LIST = "groupSearchItemList";
        /**
         * 入参，预选的节点
         */
        String PARAM_PRE_SELECTED_ITEM = "preSelectedItem";
        /**
         * 出参，所选的品牌
         */
        String RESULT_PARAM_BRAND = "resultBrand";
        /**
         * 出参，所选的属性列表
         */
        String RESULT_PARAM_ATTRIBUTE_VALUE_GROUP_LIST = "attributeValueGroupList";

    }
}
