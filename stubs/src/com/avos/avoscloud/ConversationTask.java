/* Stand-in for the cloud SDK's ConversationTask (not served); compile-only: no IM here. */
package com.avos.avoscloud;

interface ConversationTask {
  ConversationPayload buildPayload();

  void done(ConversationPayload payload, AVException e);
}
