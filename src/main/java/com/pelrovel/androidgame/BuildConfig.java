package com.pelrovel.androidgame;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
