// Stand-in for the Facebook SDK's on-device model tensor (not on the class path): a float array
// with a shape.
package modeling

class RuleArray(val shape: IntArray) {
    val values: FloatArray = FloatArray(shape.fold(1) { size, dim -> size * dim })
}
