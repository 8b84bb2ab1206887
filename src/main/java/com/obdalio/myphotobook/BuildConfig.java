package com.obdalio.myphotobook;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
