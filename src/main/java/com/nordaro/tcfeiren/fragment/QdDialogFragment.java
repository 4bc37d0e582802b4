/*
 * Shows one order from the 'OrderInfo' argument in a dialog with skip and grab buttons. Skipping
 * or a failed grab dismisses it and calls setCanShowDialogState(true) on the listener. A
 * successful grab opens MlBaseWebViewActivity with the returned data as its 'url', dismisses and
 * calls resetQdDialogState. The listener must be set and the argument present before the dialog is
 * shown.
 */
package com.nordaro.tcfeiren.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.Utils.SharePreferenceUtils;
import com.nordaro.tcfeiren.Utils.ToastUtils;
import com.nordaro.tcfeiren.Utils.Utils;
import com.nordaro.tcfeiren.bean.QishouOrderEntry;
import com.nordaro.tcfeiren.bean.UserResultEntry;
import com.nordaro.tcfeiren.login.RequestObserver;
import com.nordaro.tcfeiren.qishou.utils.QishouSpType;
import com.nordaro.tcfeiren.retrofit.RetrofitUtils;
import com.nordaro.tcfeiren.ui.MlBaseWebViewActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The home's grab dialog for the order in the "OrderInfo" argument. Skipping lets the home show
 * the next queued order; a grab opens the page the server returns and drops the queue.
 */
public class QdDialogFragment extends DialogFragment {

    /**
     * Host callbacks: setCanShowDialogState(true) after a skip or a failed grab,
     * resetQdDialogState after a successful one.
     */
    public interface CacelQiangdanInterface {
        void setCanShowDialogState(boolean b);

        void resetQdDialogState();
    }

    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.lb_shishi)
    TextView tvShishi;
    @BindView(R.id.tv_distance)
    TextView tvDistance;
    @BindView(R.id.tv_buy_address)
    TextView tvBuyAddress;
    @BindView(R.id.tv_fa_address)
    TextView tvFaAddress;
    @BindView(R.id.tv_qu_address)
    TextView tvQuAddress;
    @BindView(R.id.tv_shou_receiver)
    TextView tvShouReceiver;
    @BindView(R.id.tv_pai_receiver)
    TextView tvPaiReceiver;
    @BindView(R.id.tv_help_receiver)
    TextView tvHelpReceiver;
    @BindView(R.id.tv_beizhu)
    TextView tvBeizhu;
    @BindView(R.id.iv_qiangdan)
    ImageView ivQiangdan;

    /**
     * Set through setCacelQiangdanInterface; every close path calls it without a check, so it must
     * be set before the dialog shows.
     */
    CacelQiangdanInterface cacelQiangdanInterface;
    QishouOrderEntry qishouOrderEntry;

    public void setCacelQiangdanInterface(CacelQiangdanInterface cacelQiangdanInterface) {
        this.cacelQiangdanInterface = cacelQiangdanInterface;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_qiangdan, container, false);
        ButterKnife.bind(this, view);
        // Like DialogActivity, it closes only through its buttons.
        setCancelable(false);
        // Requires an arguments bundle with a parcelable under 'OrderInfo'; updateUI reads it
        // without a null check.
        qishouOrderEntry = getArguments().getParcelable("OrderInfo");
        updateUI(qishouOrderEntry);
        return view;
    }

    @OnClick({R.id.iv_cancel, R.id.iv_cancel1, R.id.iv_qiangdan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_cancel:
            case R.id.iv_cancel1:
                // Dismiss first, then tell the host it may show a dialog again.
                dismiss();
                cacelQiangdanInterface.setCanShowDialogState(true);
                break;
            case R.id.iv_qiangdan:
                goToQiangdan();
                break;
        }
    }

    private void goToQiangdan() {
        // Sends the order id as a string with the token saved under QishouSpType.token and a
        // timestamp. The call runs on an io thread and its callbacks on the main thread, where the
        // dialog and activity are touched.
        RetrofitUtils.getInstance().apiService.obtainTask(qishouOrderEntry.getId() + "", SharePreferenceUtils.getString(QishouSpType.token.name()), Utils.getTIMESTAMP())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestObserver() {
                    @Override
                    public void saveDisponse(Disposable disposable) {

                    }

                    @Override
                    public void onSucess(UserResultEntry enty) {
                        // The reply's data, turned into a string, becomes the 'url' extra of the
                        // web page.
                        Intent intent = new Intent(getActivity(), MlBaseWebViewActivity.class);
                        intent.putExtra("url", enty.getData().toString());
                        startActivity(intent);
                        dismiss();
                        cacelQiangdanInterface.resetQdDialogState();
                    }

                    @Override
                    public void onFailed(String msg) {
                        // Shows the failure message, then closes the same way as a skip.
                        ToastUtils.showShortToast(msg);
                        dismiss();
                        cacelQiangdanInterface.setCanShowDialogState(true);
                    }
                });
    }

    /**
     * The address rows by type, as in DialogActivity: 4 and 5 show only the destination and no
     * distance.
     */
    private void updateUI(QishouOrderEntry data) {
        // typeId 4 fills only tvPaiReceiver and 5 only tvHelpReceiver. Any other type fills
        // tvShouReceiver plus one from-address row: tvBuyAddress for 1, tvFaAddress for 2,
        // tvQuAddress otherwise. Rows not filled keep the visibility the layout gives them.
        int typeId = data.getTypeId();
        if (typeId == 4) {
            setTextAndVisibity(tvPaiReceiver, data.getToAddress());
        } else if (typeId == 5) {
            setTextAndVisibity(tvHelpReceiver, data.getToAddress());
        } else {
            setTextAndVisibity(tvShouReceiver, data.getToAddress());
            setTextAndVisibity(typeId == 1 ? tvBuyAddress : typeId == 2 ? tvFaAddress : tvQuAddress, data.getFromAddress());
        }
        setTextAndVisibity(tvType, data.getType());
        // The '¥' prefix makes the text non-empty, so this row always shows, e.g. '¥12.5'.
        setTextAndVisibity(tvMoney, "¥" + data.getTotalPrice());
        setTextAndVisibity(tvTime, data.getTime());
        // Only a time equal to '立即前往' shows '实时'; any other value, null included, shows '预约'.
        setTextAndVisibity(tvShishi, "立即前往".equals(data.getTime()) ? "实时" : "预约");
        if (typeId == 4 || typeId == 5) {
            // Types 4 and 5 hide the distance view itself, not its parent row.
            tvDistance.setVisibility(View.GONE);
        } else {
            // Text such as '距你3.5公里' is never empty, so for all other types this row shows.
            setTextAndVisibity(tvDistance, "距你" + data.getKm() + "公里");
        }
        setTextAndVisibity(tvBeizhu, data.getDesc());
    }

    /**
     * Hides or shows the parent view, so each TextView must sit inside a row of its own; empty or
     * null text hides the whole row.
     */
    private void setTextAndVisibity(TextView textView, String text) {
        ((View) textView.getParent()).setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }
}
