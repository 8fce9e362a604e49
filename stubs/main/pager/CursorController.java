// Stand-in for the Flutter embedding's mouse cursor plugin state: its view delegate and the shared map of cursor
// types.
package pager;

import embedding.CursorTypeMap;

public class CursorController {
  public static CursorTypeMap cursorTypes;

  public Object viewDelegate;

  public CursorController(Object viewDelegate) {
    this.viewDelegate = viewDelegate;
  }
}
