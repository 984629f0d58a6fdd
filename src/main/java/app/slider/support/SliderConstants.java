/*
 * Fixed build values for the slider library: its package name, a release build type, debug turned
 * off, and the version code and name.
 */
package app.slider.support;

public final class SliderConstants {
  public static final String LIBRARY_PACKAGE = "com.daimajia.slider.library";

  public static final String BUILD_TYPE = "release";

  public static final String FLAVOR = "";

  public static final boolean DEBUG = false;

  public static final int VERSION_CODE = 15;

  public static final String VERSION_NAME = "1.1.5";
}
