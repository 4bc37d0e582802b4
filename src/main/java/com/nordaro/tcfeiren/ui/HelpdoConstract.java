/*
 * Declares the contract between an order screen and its presenter. The presenter queries prices
 * and goods types, submits an order and starts a payment. It reports results back through the view
 * callbacks, such as showPrice, showGoodsItem, getOrderId, the pay-type-specific goTo methods,
 * showToast and the progress show and cancel pair.
 */
package com.nordaro.tcfeiren.ui;

import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.GoodsItemsEntry;
import com.nordaro.tcfeiren.bean.OrderIdEntry;
import com.nordaro.tcfeiren.bean.PayEntry;
import com.nordaro.tcfeiren.bean.PriceEntry;
import com.nordaro.tcfeiren.bean.TaskOrderBean;

import java.util.ArrayList;

public interface HelpdoConstract {

    interface HelpdoView extends BaseView{
        void showPrice(PriceEntry priceEntry);
        void enterFindQS(String id);
        void goToWechatPay(PayEntry payEntry);
        void goToZhihubao(PayEntry alipay);
        void goToAccount();
        void getOrderId(OrderIdEntry entry);
        void showToast(String msg);
        void showGoodsItem(ArrayList<GoodsItemsEntry> goodsItemsEntry);
        void cancelProgress();
        void showProgress();
    }

    interface HelpdoPresenter extends BasePresenter{
        void queryPrice(int typeId, String km, int duration, int goodsId);
        void uploadOrderInfo(TaskOrderBean taskOrderBean);
        void dopay(String orderId, String payType);
        void clearDisponse();
        void queryGoodsItems(int typeId);
    }
}
