/* Stand-in for the cloud SDK's GroupSession (not served); compile-only: no IM here. */
package com.avos.avoscloud;

import java.util.List;

public class GroupSession {
  PayloadFactory getPayloadFactory() {
    return null;
  }

  /** Signs a group operation. */
  interface PayloadFactory {
    ConversationPayload createPayload(String conversationId, String peerId, List<String> members,
        String operation);
  }
}
