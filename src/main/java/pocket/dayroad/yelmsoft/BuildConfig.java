package pocket.dayroad.yelmsoft;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
