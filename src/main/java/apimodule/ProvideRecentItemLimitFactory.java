/*
 * Supplies ApiModule's recent item limit of three.
 */
package apimodule;

public final class ProvideRecentItemLimitFactory {

  public static int provideRecentItemLimit() {
    return ApiModule.RECENT_ITEM_LIMIT;
  }
}
