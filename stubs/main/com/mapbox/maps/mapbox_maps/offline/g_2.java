// Stand-in for a reply callback of the Mapbox Flutter plugin known only by its shrunk name.
package com.mapbox.maps.mapbox_maps.offline;

import io.flutter.plugin.common.BasicMessageChannel;

public final class g_2 implements BasicMessageChannel.Reply<Object> {
  public final int kind;
  public Object reply;

  public g_2(int kind) {
    this.kind = kind;
  }

  @Override
  public void reply(Object reply) {
    this.reply = reply;
  }
}
