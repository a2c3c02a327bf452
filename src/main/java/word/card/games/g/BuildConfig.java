package word.card.games.g;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "word.card.games.g";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 123;
  public static final String VERSION_NAME = "2.5.3";
}
