// Stand-in for CardView's card as the app's shrunk build names it: its padding settings.
package card

interface CardFrame {
  fun getUseCompatPadding(): Boolean

  fun getPreventCornerOverlap(): Boolean
}
