package com.fenraro.girl.smoke.screen.lock;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
