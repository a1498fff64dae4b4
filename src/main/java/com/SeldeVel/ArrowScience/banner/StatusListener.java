package com.SeldeVel.ArrowScience.banner;

public interface StatusListener {
    void onStatus(int status);
}
