/*
 * Builds all 26 keys in the constructor and starts a new horizontal row every seven letters,
 * giving the rows A–G, H–N, O–U and V–Z. Every key shares one click listener, which passes the
 * key's text to the OnLetterClickListener unless the keyboard is dimmed or the key is disabled.
 * letterViews holds the keys in alphabetical order.
 */
package com.zalnonex.wordduel.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util.DensityUtils;

import com.zalnonex.wordduel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The puzzle keyboard: one key per letter A to Z, seven keys a row. GameStateRenderer sets the
 * keys' backgrounds and enabled state.
 */
public class KeyboardView extends LinearLayout {
    private static final int KEYS_PER_ROW = 7;

    public interface OnLetterClickListener {
        void onLetterClick(String letter);
    }

    /**
     * Filled in letter order, so letterViews.get(c - 'A') is the key for letter c, e.g. index 25
     * is Z.
     */
    public final List<TextView> letterViews = new ArrayList<>();

    // While dimmed (not the player's turn) key clicks are ignored.
    public boolean dimmed;

    /**
     * Null until set; clicks are dropped while it is null.
     */
    private OnLetterClickListener listener;

    private final View.OnClickListener keyListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Used keys are disabled, so a click on one (e.g. from performClick) is ignored too.
            if (dimmed || !v.isEnabled() || listener == null) {
                return;
            }
            listener.onLetterClick(((TextView) v).getText().toString());
        }
    };

    public KeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int margin = DensityUtils.dpToPx(2.0F);
        LinearLayout row = null;
        for (char c = 'A'; c <= 'Z'; c++) {
            // (c - 'A') % 7 is 0 for A, H, O and V, so row is already set by the time the first
            // key is added.
            if ((c - 'A') % KEYS_PER_ROW == 0) {
                row = new LinearLayout(context);
                row.setOrientation(HORIZONTAL);
                // Every row has room for a full row, so the keys of the shorter last one are as wide.
                row.setWeightSum(KEYS_PER_ROW);
                row.setGravity(Gravity.CENTER_HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            TextView key = new TextView(context);
            key.setText(String.valueOf(c));
            key.setGravity(Gravity.CENTER);
            key.setTextColor(0xFFFFFFFF);
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20.0F);
            key.setBackgroundResource(R.drawable.letter);
            key.setOnClickListener(keyListener);
            // Width 0 with weight 1 gives each key a seventh of the row's weight sum of 7, minus
            // its 2 dp margins; the height is a fixed 42 dp.
            LayoutParams params = new LayoutParams(0, DensityUtils.dpToPx(42.0F), 1.0F);
            params.setMargins(margin, margin, margin, margin);
            row.addView(key, params);
            letterViews.add(key);
        }
    }

    public void setOnLetterClickListener(OnLetterClickListener listener) {
        this.listener = listener;
    }
}
