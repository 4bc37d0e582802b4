/*
 * Reads the order type, a PriceEntry, two addresses and several string extras from the launching
 * intent. Each value goes to its own TextView through showCost, which hides a row whose value is
 * null or empty. A missing priceEntry is replaced by a new PriceEntry so its getters can still be
 * called, and a missing address gives null, so those rows are hidden. The type picks only the
 * labels and units.
 */
package com.nordaro.tcfeiren.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;
import com.nordaro.tcfeiren.bean.AddressBean;
import com.nordaro.tcfeiren.bean.PriceEntry;

/**
 * Cost breakdown of an order form (HelpDoBaseFragment.goToWatchDetailPay): the price parts and
 * the total. A part the order does not have is hidden.
 */
public class DetailCostActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_cost);
        Intent intent = getIntent();
        // Without the extra the type is 1, which gives the km labels and "跑腿费".
        int type = intent.getIntExtra("type", 1);
        PriceEntry priceEntry = intent.getParcelableExtra("priceEntry");
        if (priceEntry == null) {
            priceEntry = new PriceEntry();
        }
        AddressBean addressFrom = intent.getParcelableExtra("addressFrom");
        AddressBean addressTo = intent.getParcelableExtra("addressTo");
        // 4 gives "排队费用", 5 gives "帮帮费用", and every other value, including 1 to 3, gives "跑腿费".
        showCost(R.id.tv_cost_price, type == 4 ? "排队费用" : type == 5 ? "帮帮费用" : "跑腿费", priceEntry.getPrice(), "元");
        showCost(R.id.tv_cost_start_price, "起步价", priceEntry.getStartPrice(), "元");
        // Types 4 and 5 are priced by the minute, 1-3 by the km; overprice is the amount over the start.
        showCost(R.id.tv_cost_over_km, type >= 4 ? "超出时长" : "超出里程", priceEntry.getOverkm(), type >= 4 ? "分钟" : "公里");
        showCost(R.id.tv_cost_over_price, type >= 4 ? "超时费" : "超出里程费", priceEntry.getOverprice(), "元");
        showCost(R.id.tv_cost_goods, "商品费用", intent.getStringExtra("goodsPrice"), "元");
        showCost(R.id.tv_cost_tip, "小费", intent.getStringExtra("tip"), "元");
        showCost(R.id.tv_cost_service, "服务费", intent.getStringExtra("serviceCost"), "元");
        // Types 4 and 5 have a single place, so the from row is labelled "地址"; the to row is
        // hidden when no addressTo extra was passed.
        showCost(R.id.tv_cost_from, type >= 4 ? "地址" : "起点", addressFrom == null ? null : addressFrom.getAddress(), "");
        showCost(R.id.tv_cost_to, "终点", addressTo == null ? null : addressTo.getAddress(), "");
        showCost(R.id.tv_cost_total, "合计", intent.getStringExtra("totalMoney"), "元");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Sets each row once, as title, a full-width colon, value and unit. For example, "小费", "5" and
     * "元" give "小费：5元". A null or "" value sets the row to GONE, so it takes no space.
     */
    private void showCost(int id, String title, String value, String unit) {
        TextView textView = findViewById(id);
        if (TextUtils.isEmpty(value)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setText(title + "：" + value + unit);
        }
    }
}
