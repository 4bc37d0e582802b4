/*
 * A step row in a task's step list. The constructor inflates rv_deal_item into this layout and
 * reads the isClick, bgFill and itemType attributes. It then applies the enabled and selected
 * states and fills the step number, title, description and button text for the item type. A click
 * on the button reaches onClick, which hands the button and the type to whatever OnBtClick is
 * registered, so one listener can serve every row and tell them apart by type. setIsClick and
 * setBgFill can be called again later to change a row's look.
 */
package com.nordaro.tcfeiren.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nordaro.tcfeiren.R;

public class CustomTaskItemConstraintLayout  extends LinearLayout implements View.OnClickListener{
    private static final String TAG = "CustomTaskItemConstrain" ;

    /**
     * Values read from the itemType attribute at construction. Types 1 to 6 label steps one to six
     * of one sequence. Types 7 to 9 label steps one to three of a separate sequence. Types 1 and 7
     * fill in the same texts.
     */
    public final static int TYPE_CALL_NUMBER            =1;
    public final static int TYPE_ARRIVED_FROM           =2;
    public final static int TYPE_TAKE_PHOTO             =3;
    public final static int TYPE_CALL_TO_PERSON         =4;
    public final static int TYPE_TASK_FINISH            =5;
    public final static int TYPE_INPUT_CODE             =6;//输入极速确认码
    public final static int TYPE_CALL_CONSTRACT         =7;
    public final static int TYPE_ARRIVE                 =8;
    public final static int TYPE_INPUT_CODE2            =9;//输入极速确认码（下单人）
    View contentView;
    TextView tvTitle,tvContent;
    TextView tvBtDo ;
    TextView tvNo;
    ImageView ivStatus  ;
    /**
     * Hold only the attribute values read in the constructor; the setters below change the views
     * but do not update these fields.
     */
    boolean isEnable,isSelect;
    private int type;//资源类型
    public CustomTaskItemConstraintLayout(Context context) {
        super(context);
    }

    public CustomTaskItemConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // With this view passed as root, the inflated layout is attached to this LinearLayout and
        // the call returns this view, so the lookups below search this row's own children.
        contentView = inflate(context, R.layout.rv_deal_item, this);
        tvTitle = contentView.findViewById(R.id.tv_title);
        tvContent = contentView.findViewById(R.id.tv_content);
         ivStatus = contentView.findViewById(R.id.iv_center_status);
         tvNo = contentView.findViewById(R.id.tv_no);
        tvBtDo = contentView.findViewById(R.id.tv_bt_do);
        // Only the button listens for clicks, not the whole row.
        tvBtDo.setOnClickListener(this);
        // The default type of -1 matches no TYPE constant, so the texts stay as the layout defines
        // them.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomConstraintLayout);
        isEnable = typedArray.getBoolean(R.styleable.CustomConstraintLayout_isClick, false);
        isSelect = typedArray.getBoolean(R.styleable.CustomConstraintLayout_bgFill, false);
        type = typedArray.getInteger(R.styleable.CustomConstraintLayout_itemType, -1);
        typedArray.recycle();
        Log.d(TAG, "CustomTaskItemConstraintLayout: isEnable= "+isEnable+" isSelect= "+isSelect+" type_id="+type);
        // setIsClick ends by clearing the fill, so setBgFill must run after it. In the reverse
        // order a bgFill="true" attribute would be wiped out.
        setIsClick(isEnable);
        setBgFill(isSelect);

        // A type of 3, for example, takes the third branch and shows the photo step with the label
        // for step three.
        if(type ==TYPE_CALL_NUMBER) {
            tvNo.setText("(第一步)");
            tvTitle.setText("致电下单人");
            tvContent.setText("请先致电下单人确定地址和时间");
            tvBtDo.setText("联系下单人");
        }else if(type==TYPE_ARRIVED_FROM){
            tvNo.setText("(第二步)");
            tvTitle.setText("我已到达");
            tvContent.setText("到达取货地点后点击\n\"我已到达\"");
            tvBtDo.setText("我已到达");
        }else if(type==TYPE_TAKE_PHOTO){
            tvNo.setText("(第三步)");
            tvTitle.setText("拍照取货");
            tvContent.setText("为了避免货物纠纷,\n请在取货后就行检查并拍照取证");
            tvBtDo.setText("拍照取货");
        }else if(type==TYPE_CALL_TO_PERSON){
            tvNo.setText("(第四步)");
            tvTitle.setText("致电收货人");
            tvContent.setText("请先致电收货人确定地址和时间");
            tvBtDo.setText("联系收货人");
        }else if(type==TYPE_TASK_FINISH){
            tvNo.setText("(第五步)");
            tvTitle.setText("我已送达");
            tvContent.setText("到达收货地点后点击,\n\"我已到达\"");
            tvBtDo.setText("我已送达");
        }else if(type==TYPE_INPUT_CODE){
            tvNo.setText("(第六步)");
            tvTitle.setText("输入极速确认吗");
            tvContent.setText("请向收件人要取,\n\"极速确认码\"");
            tvBtDo.setText("极速确认码");
        }else if(type == TYPE_CALL_CONSTRACT){
            tvNo.setText("(第一步)");
            tvTitle.setText("致电下单人");
            tvContent.setText("请先致电下单人确定地址和时间");
            tvBtDo.setText("联系下单人");
        }else if(type == TYPE_ARRIVE){
            tvNo.setText("(第二步)");
            tvTitle.setText("我已到达");
            tvContent.setText("到达目的地后点击\n\"我已到达\"");
            tvBtDo.setText("我已到达");
        }else if(type == TYPE_INPUT_CODE2){
            tvNo.setText("(第三步)");
            tvTitle.setText("输入极速确认吗");
            tvContent.setText("请向下单人要取,\n\"极速确认码\"");
            tvBtDo.setText("极速确认码");
        }
    }

    /**
     * 设置背景的填充
     * @param isSelect
     */
    public void setBgFill(boolean isSelect){
        // Marks the four texts as selected so that any state-list colours in the layout switch,
        // and sets the row background to selectprimaryColor or white to match.
        if(isSelect){
            tvTitle.setSelected(true);
            tvContent.setSelected(true);
            this.tvNo.setSelected(true);
            tvBtDo.setSelected(true);
            this.setBackgroundColor(getResources().getColor(R.color.selectprimaryColor));
        }else{
            tvTitle.setSelected(false);
            this.tvNo.setSelected(false);
            tvContent.setSelected(false);
            tvBtDo.setSelected(false);
            this.setBackgroundColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * 设置是否能点击可选择
     * @param isCheck
     */
    public void setIsClick(boolean isCheck){
        // Always clears the fill first, so a caller that wants a row both enabled and filled must
        // call setBgFill(true) afterwards. Disabling the button also keeps its clicks from
        // reaching onClick.
        setBgFill(false);
        if(isCheck) {
            tvTitle.setEnabled(true);
            tvContent.setEnabled(true);
            tvNo.setEnabled(true);
            tvBtDo.setEnabled(true);
        }else{
            tvTitle.setEnabled(false);
            tvContent.setEnabled(false);
            tvNo.setEnabled(false);
            tvBtDo.setEnabled(false);
        }
    }

    /**
     * 切换圆圈图标
     * @param isFill
     */
    public void setLeftIcon(boolean isFill){
        ivStatus.setImageResource(R.drawable.icon_select);
    }

    /**
     * Stays null until setonBtClick is called, so clicks made before then are dropped by the check
     * in onClick.
     */
    OnBtClick onBtClick;
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    public void setonBtClick(OnBtClick btClick){
        onBtClick = btClick;
    }
    @Override
    public void onClick(View v) {
        // Passes the button view rather than v, together with the attribute type. A row built
        // without itemType reports -1.
        if(onBtClick!=null)
        onBtClick.onViewClick(tvBtDo,type);
    }
    public interface OnBtClick{
        public void onViewClick(View v,int typ);
    }
}
