// Stand-in for the Flutter embedding's accessibility string attributes (io.flutter.view StringAttribute and
// LocaleStringAttribute, known only by their shrunk names): start (a), end (b), type (c) and the locale (d).
package io.flutter.view

enum class StringAttributeType { SPELLOUT, LOCALE }

open class l_2(@JvmField val a: Int, @JvmField val b: Int, @JvmField val c: StringAttributeType)

class j_2(a: Int, b: Int, @JvmField val d: String) : l_2(a, b, StringAttributeType.LOCALE)
