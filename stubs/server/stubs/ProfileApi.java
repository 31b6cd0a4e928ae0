/* Part of the backend stand-in: the paths of the profile screens. */
package stubs;

final class ProfileApi {

  static void register(Backend b) {
  }
}
