/* Part of the backend stand-in: the paths of the circle screens. */
package stubs;

final class CircleApi {

  static void register(Backend b) {
  }
}
