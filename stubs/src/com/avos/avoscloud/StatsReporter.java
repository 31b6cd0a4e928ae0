/* Stand-in for the cloud SDK's StatsReporter (not served); compile-only: no stats here. */
package com.avos.avoscloud;

interface StatsReporter {
  void sendStats();
}
