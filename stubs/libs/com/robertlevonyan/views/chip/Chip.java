// Stand-in for the robertlevonyan MaterialChipView library (not served on Maven Central): a chip of an icon, a text and an optional close icon.
package com.robertlevonyan.views.chip;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Chip extends LinearLayout {
    private final ImageView iconView;
    private final TextView textView;
    private final ImageView closeView;
    private Drawable chipIcon;
    private boolean closable;
    private OnCloseClickListener onCloseClickListener;

    public Chip(Context context) {
        this(context, null);
    }

    public Chip(Context context, AttributeSet attrs) {
        // XML attributes go only to LinearLayout, so text, icon or closable set in a layout are
        // ignored, unlike the library, which reads them.
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        iconView = new ImageView(context);
        iconView.setVisibility(GONE);
        textView = new TextView(context);
        closeView = new ImageView(context);
        closeView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCloseClickListener != null) {
                    onCloseClickListener.onCloseClick(Chip.this);
                }
            }
        });
        addView(iconView);
        addView(textView);
        addView(closeView);
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public boolean isClosable() {
        return closable;
    }

    public void setClosable(boolean closable) {
        this.closable = closable;
        closeView.setVisibility(closable ? VISIBLE : GONE);
    }

    public Drawable getChipIcon() {
        return chipIcon;
    }

    public void setChipIcon(Drawable icon) {
        chipIcon = icon;
        iconView.setImageDrawable(icon);
        iconView.setVisibility(icon != null ? VISIBLE : GONE);
    }

    /** The listener gets this chip. */
    public void setOnCloseClickListener(OnCloseClickListener listener) {
        onCloseClickListener = listener;
    }
}
