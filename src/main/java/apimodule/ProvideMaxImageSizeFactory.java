/*
 * Supplies the 10 MiB limit for a single attachment.
 */
package apimodule;

public final class ProvideMaxImageSizeFactory {

  public static int provideMaxImageSize() {
    return ApiModule.MAX_IMAGE_SIZE;
  }
}
