/*
 * Shows one tab of orders for the status given to newInstance, loading them through
 * OrdersPresenter with an AES-encrypted JSON request and drawing them with OrdersItemProvider. A
 * row's left button asks to cancel a to-be-paid order or to delete any other. Its right button
 * opens the first product's detail, or for a to-be-paid order a payment-method dialog that sends a
 * repay request. The presenter answers through handleResult, handlePayInfo, operateSuccess,
 * handError and handleErrorMessage. mOrdersResults holds the rows by position, while
 * isOrderAction, mOrdersResult and payMentModeStr carry a pending action's state until its answer
 * arrives.
 */
package com.renvenia.module_shop.view.subview;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.renvenia.library.CommonContant;
import com.renvenia.library.base.BaseListMvpFragment;
import com.renvenia.library.base.recyadapter.DynamicAdpTypePool;
import com.renvenia.library.base.recyadapter.DynamicRecyclerAdapter;
import com.renvenia.library.common.LogUtils;
import com.renvenia.library.common.security.AesUtils;
import com.renvenia.library.view.CommonDialog;
import com.renvenia.library.view.EmptyLayout;
import com.renvenia.module_shop.api.OrderStatus;
import com.renvenia.module_shop.model.OprateOrderBean;
import com.renvenia.module_shop.model.OrdersResult;
import com.renvenia.module_shop.model.PostOrderBean;
import com.renvenia.module_shop.model.PostPlaceOrderBean;
import com.renvenia.module_shop.model.PostProductBean;
import com.renvenia.module_shop.model.PostRepayBean;
import com.renvenia.module_shop.model.WxPayPlaceResult;
import com.renvenia.module_shop.presenter.OrdersPresenter;
import com.renvenia.module_shop.presenter.contract.OrdersContract;
import com.renvenia.module_shop.view.itemview.OrdersItemProvider;
import com.renvenia.module_shop.view.itemview.SelectPayDialog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersFragment extends BaseListMvpFragment<OrdersPresenter>
    implements OrdersContract.IView {
  /**
   * Bundle key under which newInstance stores the status and initView reads it back.
   */
  private static String ORDERS_STATUS = "BUNDLE_TITLE";
  private DynamicRecyclerAdapter adapter;
  /**
   * Status sent with every list request; stays 0 when no arguments were set.
   */
  private int orderStatus = 0;
  /**
   * Row positions from the item provider index into this list, so it is cleared before each load
   * and refilled only from the newest response.
   */
  List<OrdersResult> mOrdersResults = new ArrayList<>();
  private boolean isOrderAction = false;
  /**
   * Order picked with the right button; handlePayInfo later reads its total and limited-time fee,
   * so it must stay set until that answer arrives.
   */
  private OrdersResult mOrdersResult;
  /**
   * Payment mode sent with the repay request and passed on to the pay screen; reset to WXPAY_APP
   * each time the payment dialog opens.
   */
  private String payMentModeStr;
  private SelectPayDialog selectPayDialog;

  /**
   * The status travels in the arguments bundle, which Android keeps when it recreates the
   * fragment.
   */
  public static MyOrdersFragment newInstance(int orderStatus) {
    Bundle bundle = new Bundle();
    bundle.putInt(ORDERS_STATUS, orderStatus);
    MyOrdersFragment fragment = new MyOrdersFragment();
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected void creatPresent() {
    basePresenter = new OrdersPresenter();
  }

  @Override
  protected void reloadData() {
    loadData();
  }

  @Override
  protected void initView() {
    Bundle arg = getArguments();
    if (arg != null) {
      // Read before loadData below, since the request carries this status.
      orderStatus = arg.getInt(ORDERS_STATUS);
    }
    DynamicAdpTypePool pool = new DynamicAdpTypePool();
    final OrdersItemProvider ordersItemProvider = new OrdersItemProvider(getActivity());
    pool.register(OrdersResult.class, ordersItemProvider);
    initListView(pool, null, null);
    // The whole list comes from one request, so paging is off and onLoadMore does nothing.
    setLoadMore(false);
    loadData();
    ordersItemProvider.setOnItemClickListener(new OrdersItemProvider.OnItemClickListener() {
      @Override
      public void onItemClick(int position) {
        Intent it = new Intent(getActivity(), OrderDetaileActivity.class);
        it.putExtra(CommonContant.ORDER_RESULT, mOrdersResults.get(position));
        // ORDER_DETAILE is asked through the activity, which hands every result to each tab once.
        // A RESULT_OK from the detail screen reloads the list in onActivityResult.
        getActivity().startActivityForResult(it,OrderDetaileActivity.ORDER_DETAILE);
      }

      @Override
      public void onLeftClick(final int position) {
        // Until the next list load, handError takes a failure as this action's.
        isOrderAction = true;
        OrdersResult ordersResult = mOrdersResults.get(position);
        // This is the order's own status, not the tab's, so in a tab holding mixed statuses each
        // row still gets its cancel or delete choice from its own status.
        final int orderStatus = ordersResult.getOrderStatus();
        OprateOrderBean oprateOrderBean = new OprateOrderBean();
        // Course id 12 is the same fixed value this fragment sends in every request it builds.
        oprateOrderBean.setCourseId(12);
        oprateOrderBean.setOrderNo(ordersResult.getOrderNo());
        String encryData = "";
        try {
          encryData = AesUtils.encrypt(new Gson().toJson(oprateOrderBean));
        } catch (Exception e) {
          e.printStackTrace();
        }
        leftBtnClick(orderStatus,encryData);
      }

      @Override
      public void onRightClick(int position) {
        rightBtnClick(position);
      }
    });
  }

  /**
   * Picks wording and request from the status: a to-be-paid order is cancelled with cancelOrder
   * and any other is deleted with deleteOrder; nothing is sent unless the dialog's left button is
   * pressed.
   */
  private void leftBtnClick(final int orderStatus, final String encryData){
      String leftTitle;
      String rightTitle;
      String title;
      String content;
      CommonDialog commonDialog = new CommonDialog(getActivity());
      if (orderStatus == OrderStatus.toBePaid.getVal()) {
        title = "是否确认取消订单？";
        content = "订单取消后无法支付";
        leftTitle = "取消订单";
        rightTitle = "暂不取消";
      } else {
        title = "是否确认删除订单？";
        content = "订单删除后无法恢复";
        leftTitle = "确认删除";
        rightTitle = "再想想";
      }
      commonDialog.initShareDialog(title, content, leftTitle, rightTitle, new CommonDialog.DialogClickListener() {
        @Override
        public void leftClick() {
          // The loading view is hidden by handleErrorMessage on failure, or by handleResult once
          // the list is loaded again.
          showLoading();
          if (orderStatus == OrderStatus.toBePaid.getVal()) {
            basePresenter.cancelOrder(encryData);
          } else {
            basePresenter.deleteOrder(encryData);
          }
        }

        @Override
        public void rightClick() {

        }
      });
      commonDialog.show();
  }

  /**
   * A to-be-paid order opens the payment dialog; any other status opens the detail of its first
   * product, and an order with a null or empty product list does nothing.
   */
  private void rightBtnClick(final int position){
    mOrdersResult = mOrdersResults.get(position);
    final int orderStatus = mOrdersResult.getOrderStatus();
    if (orderStatus != OrderStatus.toBePaid.getVal()){
      List<OrdersResult.ProductListBean> productListBeans = mOrdersResult.getProductList();
      if (productListBeans != null && productListBeans.size() > 0){
        ShopDetaileActivity.startActivity(getActivity(),productListBeans.get(0).getProductId());
      }
    }else {
      // Marks the pay request so that a failure is shown as a message rather than handled as a
      // failed list load.
      isOrderAction = true;
      payMentModeStr = "WXPAY_APP";
      selectPayDialog = new SelectPayDialog(getActivity());
      selectPayDialog.initShareDialog(mOrdersResults.get(position));
      selectPayDialog.setPayClick(new SelectPayDialog.PayTypeClickListener() {
        @Override
        public void aliPayClick() {
          payMentModeStr = "ALIPAY";
          LogUtils.E("payMentModeStr="+payMentModeStr);
        }

        @Override
        public void wxPayClick() {
          payMentModeStr = "WXPAY_APP";
          LogUtils.E("payMentModeStr2="+payMentModeStr);
        }

        @Override
        public void surePay() {
          showLoading();
          if (orderStatus == OrderStatus.toBePaid.getVal()){
            PostRepayBean postRepayBean = new PostRepayBean();
            postRepayBean.setOrderNo(mOrdersResult.getOrderNo());
            postRepayBean.setPaymentModeStr(payMentModeStr);
            // Repaying reuses the existing order number with the mode chosen last in the dialog,
            // or WXPAY_APP if none was chosen.
            basePresenter.repayOrder(postRepayBean);
          }else{
            PostPlaceOrderBean postPlaceOrderBean = new PostPlaceOrderBean();
            postPlaceOrderBean.setCourseId(12);
            postPlaceOrderBean.setOpenId("");
            postPlaceOrderBean.setPaymentModeStr(payMentModeStr);
            List<PostProductBean> postProductBeans = new ArrayList<>();
            for (int i = 0; i < mOrdersResult.getProductList().size(); i++ ){
              OrdersResult.ProductListBean ordersResult = mOrdersResult.getProductList().get(i);
              PostProductBean postProductBean = new PostProductBean();
              postProductBean.setCount(1);
              postProductBean.setProductId(ordersResult.getProductId());
              postProductBeans.add(postProductBean);
            }
            postPlaceOrderBean.setProductList(postProductBeans);
            basePresenter.placeOrder(postPlaceOrderBean);
          }
          // The dialog closes right after the request is sent; the answer arrives later in
          // handlePayInfo or handError.
          selectPayDialog.dismiss();
        }

        @Override
        public void cancelPay() {
          selectPayDialog.dismiss();
        }
      });
      selectPayDialog.show();
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void handError(String errorMsg) {
    // A failed list load reaches the base class; a failed cancel, delete or pay action (isOrderAction,
    // cleared by the next list load) only hides the loading view and shows the message.
    if (!isOrderAction){
      super.handError(errorMsg);
    } else {
      handleErrorMessage(errorMsg);
    }
  }

  @Override
  protected void lazyLoad() {
  }

  @Override
  public void onLoadMore(int page) {
  }

  @SuppressLint("NewApi")
  @Override
  public void handleResult(List<OrdersResult> ordersResults) {
    hideLoading();
    LogUtils.E("ordersResults.size()="+(ordersResults == null ? 0 : ordersResults.size()));
    // Because loadData emptied the list first, it now holds exactly this response, which is handed
    // whole to the adapter; a null or empty response shows the orders empty view instead.
    if (ordersResults != null && ordersResults.size() > 0){
      mOrdersResults.addAll(ordersResults);
      appendData(mOrdersResults);
    }else{
      showTipView(EmptyLayout.ND_ORDERS);
    }
  }

  /**
   * Opens the pay screen with the payment info, the picked order's total and limited-time fee and
   * the chosen mode under request code 272; its result comes back through the activity, which
   * forwards it to onActivityResult here.
   */
  @Override
  public void handlePayInfo(WxPayPlaceResult wxPayPlaceResult) {
    hideLoading();
    ARouter.getInstance().build("/education/PayActivity")
            .withSerializable(CommonContant.PAY_ORDER_INFO,wxPayPlaceResult)
            .withDouble("pay_total",mOrdersResult.getTotalFee())
            .withDouble("dis_count",mOrdersResult.getLimitedTimeFee())
            .withString("pay_type",payMentModeStr)
            .navigation(getActivity(),272);
  }

  @Override
  public void handleErrorMessage(String errorMsg) {
    hideLoading();
    showTipMsg(errorMsg);
  }

  /**
   * A successful action starts a fresh load, which also clears isOrderAction.
   */
  @SuppressLint("NewApi")
  @Override
  public void operateSuccess() {
    loadData();
  }

  /**
   * The list is emptied and initDataList runs before the flag is cleared and the request sent, so
   * no stale row positions stay in use while the new load runs; the request is only sent when
   * encryption succeeds.
   */
  private void loadData() {
    mOrdersResults.clear();
    initDataList();
    isOrderAction = false;
    showLoading();
    PostOrderBean postOrderBean = new PostOrderBean();
    postOrderBean.setCourseId(12);
    postOrderBean.setOrderStatus(orderStatus);
    LogUtils.E("result orderStatus="+orderStatus);
    String encryData = "";
    try {
      encryData = AesUtils.encrypt(new Gson().toJson(postOrderBean));
      LogUtils.E("hhslslsl="+encryData);
      basePresenter.loadData(encryData);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @SuppressLint("NewApi")
  @Override
  public void toLogin() {

  }

  /**
   * Every result the activity receives reaches each tab, and any RESULT_OK reloads this tab
   * whatever the request code, so all tabs refresh after a screen returns RESULT_OK.
   */
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    LogUtils.E("result ok="+resultCode);
    if (resultCode == Activity.RESULT_OK){
      loadData();
    }
  }
}
