package my.tone;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "my.tone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "product";
  public static final int VERSION_CODE = 51;
  public static final String VERSION_NAME = "1.1.9";
  public static final String API_LINK = "https://api.app.example";
  public static final String FILE_PROVIDER = "my.tone.fileprovider";
  public static final String FIRST_LINK = "https://www.app.example/t/login?first=";
  public static final String WEB_LINK = "https://www.app.example";
}
