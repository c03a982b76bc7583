/*
 * A circular string button: a checkbox showing the note letter above a text with the string
 * number, sized by the global width scale. It keeps its own selected flag by overriding the View
 * versions, and shows that state only through the checkbox background and text color.
 */
package com.garvarel.tuna;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvarel.R;
import com.garvarel.base.InstrumentToolBaseView;

public class TunaButton extends RelativeLayout {

    private boolean selected;

    private double scale = InstrumentToolBaseView.widthScale;
    String stringLabelFormat = "%d弦";

    private TextView bottomText;
    private CheckBox checkBox;

    public TunaButton(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.tuna_btn, this);
        int bottomPadding = 0;
        // baseUnit 0 and 1 scale the bottom padding from 12 or 60 units; any other value uses a
        // fixed, unscaled 12 px.
        switch (InstrumentToolBaseView.baseUnit) {
            case 0:
                bottomPadding = (int) (12 * scale);
                break;
            case 1:
                bottomPadding = (int) (60 * scale);
                break;
            default:
                bottomPadding = 12;
        }

        setPadding(0, 0, 0, bottomPadding);
        checkBox = (CheckBox) findViewById(R.id.btn_tuna);
        RelativeLayout.LayoutParams layoutParams = (LayoutParams) checkBox.getLayoutParams();
        // Makes the checkbox a square of 96 scaled units.
        layoutParams.height = (int) (96 * scale);
        layoutParams.width = (int) (96 * scale);
        checkBox.setLayoutParams(layoutParams);
        bottomText = (TextView) findViewById(R.id.tv_bottomText);
        // Starts unhighlighted, so the off background and white text are set before any selection.
        setHighlight(false);
    }

    @Override
    public boolean isSelected() {
        return selected;
    }

    @Override
    public void setSelected(boolean selected) {
        // super.setSelected is not called, so the View's own selected state stays untouched; only
        // this flag and the highlight change.
        this.selected = selected;

        setHighlight(this.selected);
    }

    public void setHighlight(boolean hightlight) {
        if (hightlight) {
            checkBox.setBackgroundResource(R.mipmap.radio_on);
            checkBox.setTextColor(Color.BLACK);
        } else {
            checkBox.setBackgroundResource(R.mipmap.radio_off);
            checkBox.setTextColor(Color.WHITE);

        }
    }

    public void setLabel(String topLabel, int stringNumber) {
        checkBox.setText(topLabel);
        // Formats the number into the bottom text: 6 gives 6弦.
        bottomText.setText(String.format(stringLabelFormat, stringNumber));
    }
}
