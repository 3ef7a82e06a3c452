package com.jalrirex.hiphopringtones;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
