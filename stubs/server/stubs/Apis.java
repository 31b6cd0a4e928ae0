/* Part of the backend stand-in: registers each area's paths. */
package stubs;

final class Apis {

  static void register(Backend backend) {
    HomeApi.register(backend);
  }
}
