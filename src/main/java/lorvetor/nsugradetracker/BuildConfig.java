package lorvetor.nsugradetracker;

public final class BuildConfig {

public final static boolean DEBUG=true;
}
