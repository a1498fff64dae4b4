package com.SeldeVel.ArrowScience.splash;

public interface SpotDialogListener {

    /**
     * callback when an Spot  is showing
     */
    void onShowSuccess();

    /**
     * callback when an Spot  failed to show
     */
    public void onShowFailed();

    /**
     * callback when an Spot  is clicked
     */
    void onSpotClick(boolean isWebLink);

    /**
     * callback when an Spot  is closed
     */
    void onSpotClosed();


}
