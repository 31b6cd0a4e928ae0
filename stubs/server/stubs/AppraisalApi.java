/* Part of the backend stand-in: the paths of the appraisal screens. */
package stubs;

final class AppraisalApi {

  static void register(Backend b) {
  }
}
