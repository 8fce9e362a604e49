package app.viewmodel

/**
 * [CreationExtras] that starts out with a copy of the entries of [initialExtras].
 */
internal class DefaultExtras(
    initialExtras: CreationExtras = Empty,
) : CreationExtras() {
    init {
        extras += initialExtras.extras
    }
}
