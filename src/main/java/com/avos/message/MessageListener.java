/*
 * Callback through which received AVMessage objects are handed to the application.
 */
package com.avos.message;

import com.avos.avoscloud.AVMessage;

/**
 * 消息接收入口,应实现该接口提供回调处理接收到的消息.
 *
 */
public interface MessageListener {

  void onMessage(AVMessage message);
}
