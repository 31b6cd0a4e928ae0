/* Part of the backend stand-in: the paths of the task screens. */
package stubs;

final class TaskApi {

  static void register(Backend b) {
  }
}
