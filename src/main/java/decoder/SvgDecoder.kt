package decoder

import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.caverock.androidsvg.SVG
import com.caverock.androidsvg.SVGParseException
import java.io.IOException
import java.io.InputStream

/** Glide decoder that reads an SVG document from a stream; a stream that is no SVG fails to decode. */
class SvgDecoder : ResourceDecoder<InputStream, SVG> {
    override fun handles(source: InputStream, options: Options): Boolean = true

    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<SVG>? {
        try {
            val svg = SVG.getFromInputStream(source)
            // The requested size wins over the document's own, unless Glide asks for the original.
            if (width > 0) svg.setDocumentWidth(width.toFloat())
            if (height > 0) svg.setDocumentHeight(height.toFloat())
            return SimpleResource(svg)
        } catch (e: SVGParseException) {
            throw IOException("Cannot load SVG from stream", e)
        }
    }
}
