/* Part of the backend stand-in: the paths of the pay screens. */
package stubs;

final class PayApi {

  static void register(Backend b) {
  }
}
