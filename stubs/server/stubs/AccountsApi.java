/* Part of the backend stand-in: the paths of the accounts screens. */
package stubs;

final class AccountsApi {

  static void register(Backend b) {
  }
}
