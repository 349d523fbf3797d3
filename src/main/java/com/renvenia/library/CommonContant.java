/*
 * Shared constants: the page number and size for list paging, the extra keys that pass values
 * between screens, and the ids and names of the push notification channel group and channel.
 */
package com.renvenia.library;

/**
 * 公共常量：列表分页、页面间传值的键、推送通知渠道
 */
public class CommonContant {

    /**
     * 列表第一页的页码
     */
    public static final int PAGE_START = 1;
    /**
     * 每页条数；返回条数少于它即为最后一页
     */
    public static final int PAGE_SIZE = 10;

    /**
     * 协议网页类型（int）：1 用户协议，2 购课协议，3 隐私政策，4 关于我们
     */
    public static final String FROM_TYPE = "from_type";
    /**
     * 网页地址（String）
     */
    public static final String WEB_URL_PERAMETER = "web_url";
    /**
     * 商品详情网页地址（String）
     */
    public static final String SHOP_URL = "shop_url";
    /**
     * 商品id（int）
     */
    public static final String PRODUCT_ID = "product_id";
    /**
     * 下单商品或订单（Serializable）
     */
    public static final String ORDER_RESULT = "order_result";
    /**
     * 支付下单结果（Serializable）
     */
    public static final String PAY_ORDER_INFO = "pay_order_info";

    /**
     * 推送通知渠道组与渠道
     */
    public static final String PUSH_GROUP_ID = "education_push_group";
    /**
     * This name is what the user sees for the group in the system notification settings.
     */
    public static final String PUSH_GROUP_NAME = "消息推送";
    public static final String PUSH_CHANNEL_ID = "education_push_channel";
    /**
     * This name is what the user sees for the channel in the system notification settings.
     */
    public static final String PUSH_CHANNEL_NAME = "课程通知";
}
