package com.SeldeVel.ArrowScience.banner;

interface StatusCallback {
    void onStatus2(int status);
}
