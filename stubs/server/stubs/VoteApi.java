/* Part of the backend stand-in: the paths of the vote screens. */
package stubs;

final class VoteApi {

  static void register(Backend b) {
  }
}
