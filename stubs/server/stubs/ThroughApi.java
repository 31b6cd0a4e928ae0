/* Part of the backend stand-in: the paths of the through screens. */
package stubs;

final class ThroughApi {

  static void register(Backend b) {
  }
}
