package antistatic.spinnerwheel;

/**
 * Wheel clicked listener interface.
 * <p>The onItemClicked() method is called whenever a wheel item is clicked.
 */
public interface OnWheelClickedListener {
    /**
     * Callback method to be invoked when a wheel item is clicked
     *
     * @param wheel     the wheel view
     * @param itemIndex the index of the clicked item
     */
    void onItemClicked(AbstractWheel wheel, int itemIndex);
}
