package text;

/**
 * The UTF-8 codec shared by the flat-buffer tables (app.flatbuffers.FlatTable): one instance,
 * created by the first table built.
 */
public class Utf8Codec {
    public static Utf8Codec instance;

    public Utf8Codec() {
    }
}
