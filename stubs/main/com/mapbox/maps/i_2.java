// Stand-in for a Mapbox plugin class known only by its shrunk name: the reply of a pigeon message, handed on to its
// target.
package com.mapbox.maps;

import io.flutter.plugin.common.BasicMessageChannel;
import replies.RemovalReply;

public class i_2 implements BasicMessageChannel.Reply<Object> {
  public final RemovalReply target;
  public final int kind;

  public i_2(RemovalReply target, int kind) {
    this.target = target;
    this.kind = kind;
  }

  @Override
  public void reply(Object reply) {
    target.reply = reply;
  }
}
