package app.template;

public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "dallavan.com.lib_scrapbook";
    public static final String BUILD_TYPE = "release";
}
