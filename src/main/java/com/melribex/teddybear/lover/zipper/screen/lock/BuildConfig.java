package com.melribex.teddybear.lover.zipper.screen.lock;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
