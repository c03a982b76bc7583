/*
 * Builds a column of toggle buttons on each side of a center image, one button per instrument
 * string, and reports taps to a SelectListener. At most one button is selected at a time, and
 * selectedIndex holds its id, or -1 when none is. setImgResId and setTotalButtons must be called
 * before setData, which creates and places the buttons. setCheckOrder selects a button from code
 * without notifying the listener.
 */
package com.garvarel.tuna;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garvarel.R;
import com.garvarel.base.InstrumentToolBaseView;

public class MultiGroup extends RelativeLayout implements View.OnClickListener{

    /**
     * Read once at construction, so widthScale must be set before this view is inflated.
     */
    private float scale = InstrumentToolBaseView.widthScale;
    // 调音左右两排距离主容器左右边界距离
    private int padding = (int) (28 * scale);
    // 当前创建按钮对应的弦号
    int stringNumber = 0;
    // （单选）选中状态下的位置
    int selectedIndex = -1;

    private TunaButton[] buttons;
    private LinearLayout leftLayout;
    private LinearLayout rightLayout;
    private ImageView centerImage;
    private int totalButtons;
    private int centerImgRes;
    private String[] labels;
    private int[] centerImages;
    private SelectListener listener;

    public MultiGroup(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.multi_group, this);

        // 初始化附加属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MultiGroup);
        centerImgRes = typedArray.getResourceId(R.styleable.MultiGroup_centerImgRes, 0);
        // Defaults apply when the attributes are absent: no center image and six buttons.
        totalButtons = typedArray.getInt(R.styleable.MultiGroup_totalRadioButtons, 6);
        typedArray.recycle();

        int topPadding = 0;
        // baseUnit 0 and 1 pick different scaled top paddings; any other value leaves it at 0.
        switch (InstrumentToolBaseView.baseUnit) {
            case 0:
                topPadding = (int) (109 * scale);
                break;
            case 1:
                topPadding = (int) (160 * scale);
                break;
        }

        leftLayout = (LinearLayout) findViewById(R.id.ll_left);
        rightLayout = (LinearLayout) findViewById(R.id.ll_right);
        centerImage = (ImageView) findViewById(R.id.iv_center);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) centerImage.getLayoutParams();
        // Sizes the center image to 519 × 773 scaled units.
        layoutParams.width = (int) (519 * scale);
        layoutParams.height = (int) (773 * scale);
        centerImage.setLayoutParams(layoutParams);
        leftLayout.setPadding(padding, topPadding, 0, 0);
        rightLayout.setPadding(0, topPadding, padding, 0);
    }

    public void setData(String[] labels, int[] centerImages, SelectListener listener) {
        this.listener = listener;
        this.labels = labels;
        this.centerImages = centerImages;

        // labels must have at least totalButtons entries, because createButton indexes them by
        // button id.
        initButtons();
    }

    private void initButtons() {
        centerImage.setImageResource(centerImgRes);
        buttons = new TunaButton[totalButtons];

        for (int i = 0; i < totalButtons; i++) {
            // Numbers run down from the total: with six buttons, index 0 is string 6 and index 5
            // is string 1.
            stringNumber = totalButtons - i;
            buttons[i] = createButton(i, stringNumber);
        }

        // The first half goes on the left in reverse order and the rest on the right in order: six
        // buttons give left 2, 1, 0 and right 3, 4, 5, and four give left 1, 0 and right 2, 3.
        // With an odd count the extra button goes on the right.
        for (int i = 0; i < totalButtons; i++) {
            if (i < totalButtons / 2)
                leftLayout.addView(buttons[totalButtons / 2 - 1 - i]);
            else {
                rightLayout.addView(buttons[i]);
            }
        }
    }

    public void setCenterImage(int imgId) {
        // imgId is a button id, so centerImages needs one entry per button.
        centerImage.setImageResource(centerImages[imgId]);
    }

    /**
     * 设定中央大图
     * @param id
     */
    public void setImgResId(int id) {
        centerImgRes = id;
    }

    /**
     * 设定按钮总数
     * @param total
     */
    public void setTotalButtons(int total) {
        totalButtons = total;
    }

    private TunaButton createButton(int id, int number) {
        TunaButton button = new TunaButton(getContext());
        // Shows only the first character of the note name, so E2 shows E, along with the string
        // number.
        button.setLabel(labels[id].substring(0, 1), number);
        button.setOnClickListener(this);
        // The id also serves as the button's index into buttons, labels and centerImages.
        button.setId(id);

        return button;
    }

    @Override
    public void onClick(View v) {
        TunaButton button = (TunaButton) v;
        selectButton(button);
        // lock is true only when this tap selected the button; a tap that deselects it reports
        // index -1 and false.
        listener.onSelect(selectedIndex, selectedIndex == button.getId());
    }

    private void selectButton(TunaButton button) {
        // Tapping the selected button clears it; otherwise the previous button is un-highlighted
        // first, so only one stays selected.
        if (button.isSelected()) {
            button.setSelected(false);
            selectedIndex = -1;
        } else {
            if (selectedIndex >= 0)
                buttons[selectedIndex].setSelected(false);

            button.setSelected(true);
            selectedIndex = button.getId();
        }

        // The center image follows the tapped button even when that tap deselected it.
        setCenterImage(button.getId());
    }

    @Override
    public void clearFocus() {
        // Only un-highlights the button; selectedIndex is kept as it is.
        if (selectedIndex >= 0)
            buttons[selectedIndex].setSelected(false);
    }

    /**
     * 设定当前选中位置
     *
     * @param index
     */
    public void setCheckOrder(int index) {
        // Goes through the same toggle as a tap, so passing the selected index deselects it; the
        // listener is not called.
        selectButton(buttons[index]);
    }

    public interface SelectListener {
        /**
         * locked is true when index has just become selected.
         */
        void onSelect(int index, boolean locked);
    }

}
