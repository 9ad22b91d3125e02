package cn.gov.telnebex;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
