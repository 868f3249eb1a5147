/*
 * Supplies ApiModule's attachment count limit of five.
 */
package apimodule;

public final class ProvideMaxAttachmentsFactory {

  public static int provideMaxAttachments() {
    return ApiModule.MAX_ATTACHMENTS;
  }
}
