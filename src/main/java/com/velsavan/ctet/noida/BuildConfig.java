package com.velsavan.ctet.noida;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
