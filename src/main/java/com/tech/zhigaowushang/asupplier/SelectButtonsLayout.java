/*
 * A subclass adds one button per option with addButton and may mark a starting choice with select.
 * Each button's listener calls select before onButtonSelected, so the subclass callback runs with
 * the highlight already moved.
 */
package com.tech.zhigaowushang.asupplier;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.tech.zhigaowushang.R;

/**
 * Shared part of the two spec views: one button per option, the chosen one shown with the theme
 * background. A tap marks the button and hands its position to onButtonSelected.
 */
abstract class SelectButtonsLayout extends LinearLayout {

    private static final int NORMAL_COLOR = Color.parseColor("#EEEEEE");

    SelectButtonsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * position is fixed per button when it is created, so buttons must be added in data order for
     * positions to match the data list.
     */
    void addButton(String text, final int position) {
        Button button = new Button(getContext());
        button.setText(text);
        button.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                select(position);
                onButtonSelected(position);
            }
        });
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Margins are raw pixels, not dp, so the gap looks smaller on denser screens.
        params.setMargins(0, 0, 16, 16);
        addView(button, params);
        showSelected(button, false);
    }

    /**
     * Only the child at position is highlighted; a position outside 0..count-1 leaves every button
     * unselected.
     */
    void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            showSelected((Button) getChildAt(i), i == position);
        }
    }

    private void showSelected(Button button, boolean selected) {
        button.setSelected(selected);
        button.setBackgroundColor(selected ? getResources().getColor(R.color.theme_colort) : NORMAL_COLOR);
        button.setTextColor(selected ? Color.WHITE : Color.BLACK);
    }

    abstract void onButtonSelected(int position);
}
