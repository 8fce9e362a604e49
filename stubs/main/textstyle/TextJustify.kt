// Stand-in for Mapbox's TextJustify (Mapbox maps is not served): the text justifications.
package textstyle

enum class TextJustify { AUTO, LEFT, RIGHT, CENTER }
