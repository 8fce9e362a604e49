// Stand-in for media3's TsExtractor (not served), under the shrunk name the build gives it: it keeps its mode, flags,
// subtitle parser factory, timestamp adjuster and payload reader factory.
package l2

class C(
    @JvmField val mode: Int,
    @JvmField val flags: Int,
    @JvmField val subtitleParserFactory: b2.SubtitleParserFactory,
    @JvmField val timestampAdjuster: app.runnables.D,
    @JvmField val payloadReaderFactory: l0.DefaultTsPayloadReaderFactory,
) : E1.Extractor
