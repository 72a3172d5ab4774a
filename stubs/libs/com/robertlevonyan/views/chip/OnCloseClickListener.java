// Stand-in for the robertlevonyan MaterialChipView library (not served on Maven Central): told when a chip's close icon is clicked.
package com.robertlevonyan.views.chip;

import android.view.View;

public interface OnCloseClickListener {
    void onCloseClick(View v);
}
