package com.nordaro.tcfeiren.waitorder;

import com.nordaro.tcfeiren.BasePresenter;
import com.nordaro.tcfeiren.BaseView;
import com.nordaro.tcfeiren.bean.LocationBean;
import com.nordaro.tcfeiren.bean.OrderSucessBean;
import com.nordaro.tcfeiren.bean.TaskOrderBean;

import java.util.ArrayList;

/**
 * Contract of the waiting screen: the view shows the order, the rider and the rider's track; the
 * presenter fetches them.
 */
public interface WaitForOrderConstract {

    interface WaitForOrderView extends BaseView<BasePresenter> {
        void updateOrderInfo(TaskOrderBean taskOrderBean);
        void showOrderSucess(OrderSucessBean orderSucessBean);
        void updatePositions(ArrayList<LocationBean> locationBeans);
        void updatePosition(LocationBean locationBean);
        void showProgress();
        void cancelPgress();
    }

    interface WaitForOrderPresenter extends BasePresenter {
        void getOrderDetail(String orderId);
        /**
         * The rider who took the order (getRider).
         */
        void getOderingSucessInfo(String orderId);
        void getRiderAllLocation(String orderId);
        void getRiderLastLocation(String orderId);
    }
}
