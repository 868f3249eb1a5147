/*
 * Supplies the 20 MiB cap on an enquiry's attachments together.
 */
package apimodule;

public final class ProvideMaxAttachmentSizeFactory {

  public static int provideMaxAttachmentSize() {
    return ApiModule.MAX_ATTACHMENT_SIZE;
  }
}
