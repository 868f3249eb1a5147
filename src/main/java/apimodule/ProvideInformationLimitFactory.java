/*
 * Supplies the 24 hours a past event stays listed.
 */
package apimodule;

public final class ProvideInformationLimitFactory {

  public static int provideInformationLimit() {
    return ApiModule.INFORMATION_LIMIT;
  }
}
