// Stand-in for the plumillonforge ChipView library (not served on Maven Central): what a chip shows.
package com.plumillonforge.android.chipview;

public interface Chip {
    String getText();
}
