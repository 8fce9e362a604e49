// Stand-in for CardView's delegate as the app's shrunk build names it: background, card and shadow padding.
package model

import card.CardFrame

class CardDelegate(@JvmField val card: CardFrame, @JvmField var background: Any?) {
  @JvmField val shadowPadding = IntArray(4)

  fun setShadowPadding(left: Int, top: Int, right: Int, bottom: Int) {
    shadowPadding[0] = left
    shadowPadding[1] = top
    shadowPadding[2] = right
    shadowPadding[3] = bottom
  }
}
