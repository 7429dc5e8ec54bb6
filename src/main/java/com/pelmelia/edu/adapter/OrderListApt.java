/*
 * Binds OrderBean entries to item_order_list rows: order number, payment state, course name and
 * cover, the price paid, the payment method and the creation time.
 */
package com.pelmelia.edu.adapter;

import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.pelmelia.edu.R;
import com.pelmelia.edu.model.OrderBean;
import com.pelmelia.edu.utils.PriceUtil;

import java.util.List;

import me.bzcoder.easyglide.EasyGlide;

/**
 * Order row: number and state, the course's cover and name, price paid, pay type and time.
 */
public class OrderListApt extends BaseQuickAdapter<OrderBean, BaseViewHolder> {
    public OrderListApt(List<OrderBean> data) {
        super(R.layout.item_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBean item) {
        helper.setText(R.id.tv_order_no, "订单号：" + item.getOrderNo());
        // Only state 1 reads as paid. Every other value, including unknown ones, shows as awaiting
        // payment.
        helper.setText(R.id.tv_order_state, item.getOrderState() == 1 ? "已支付" : "待支付");
        helper.setText(R.id.tv_order_course, item.getCourseName());
        // Uses payPrice, the amount paid, through the same PriceUtil conversion as the course
        // rows.
        helper.setText(R.id.tv_order_price, "¥" + PriceUtil.dividePrice(item.getPayPrice()));
        // Type 1 gets the WeChat Pay label, and any other value gets the Alipay label.
        helper.setText(R.id.tv_order_pay_type, item.getPayType() == 1 ? "微信支付" : "支付宝支付");
        // createTime is read as epoch milliseconds and shown with the same pattern as comment
        // times.
        helper.setText(R.id.tv_order_time, TimeUtils.millis2String(item.getCreateTime(), "yyyy.MM.dd HH:mm"));
        ImageView iconView = helper.getView(R.id.iv_order_icon);
        EasyGlide.loadRoundCornerImage(getContext(), item.getCourseImg(), 6, 0, iconView);
    }
}
