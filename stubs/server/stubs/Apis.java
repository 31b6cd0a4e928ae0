/* Part of the backend stand-in: registers each area's paths. */
package stubs;

final class Apis {

  static void register(Backend backend) {
    HomeApi.register(backend);
    AccountsApi.register(backend);
    ProfileApi.register(backend);
    PayApi.register(backend);
    TaskApi.register(backend);
    AppraisalApi.register(backend);
    ThroughApi.register(backend);
    CircleApi.register(backend);
    VoteApi.register(backend);
    ChatApi.register(backend);
  }
}
