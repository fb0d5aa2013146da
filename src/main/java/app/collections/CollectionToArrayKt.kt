package app.collections

private val EMPTY_ARRAY: Array<Any?> = arrayOfNulls<Any>(0)

fun Collection<*>.toArray(): Array<Any?> {
    val size = this.size
    if (size != 0) {
        val it = iterator()
        // A nonzero size with an empty iterator falls through to the shared empty array.
        if (it.hasNext()) {
            var result = arrayOfNulls<Any>(size)
            var i = 0

            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // The collection may hold more elements than it reported.
                    if (!it.hasNext()) {
                        return result
                    }
                    // Grows by half, rounded down: 10 filled slots give (31 ushr 1) = 15.
                    var newSize = (i * 3 + 1).ushr(1) // Calculate 50% more.
                    // When i * 3 + 1 overflows, newSize ends up at or below i. It is then capped
                    // at 0x7ffffffd, and this throws once i already reaches that cap.
                    if (newSize <= i) {
                        if (i >= 0x7ffffffd) {
                            throw OutOfMemoryError()
                        }
                        newSize = 0x7ffffffd
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    // Fewer elements than reported: trim to the copied count.
                    return result.copyOf(i)
                }
            }
        }
    }
    // Empty collections share a single empty array.
    return EMPTY_ARRAY
}

fun Collection<*>.toArrayInto(array: Array<Any?>?): Array<Any?> {
    // A null array throws before the collection is read.
    if (array == null) {
        throw NullPointerException()
    }
    val size = this.size
    var i = 0
    if (size == 0) {
        // Null in slot 0 tells the caller that no elements were copied.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    } else {
        val it = iterator()
        if (it.hasNext()) {
            // Reuses the caller's array if the reported size fits, else allocates one with its
            // component type.
            @Suppress("UNCHECKED_CAST")
            var result = if (size <= array.size) array else java.lang.reflect.Array.newInstance(array.javaClass.componentType, size) as Array<Any?>

            while (true) {
                result[i++] = it.next()
                if (i >= result.size) {
                    // The collection may hold more elements than it reported.
                    if (!it.hasNext()) {
                        return result
                    }
                    var newSize = (i * 3 + 1).ushr(1) // Calculate 50% more.
                    if (newSize <= i) {
                        if (i >= 0x7ffffffd) {
                            throw OutOfMemoryError()
                        }
                        newSize = 0x7ffffffd
                    }
                    result = result.copyOf(newSize)
                } else if (!it.hasNext()) {
                    if (result === array) {
                        // Mark the end of the copied elements in the caller's array.
                        array[i] = null
                        return array
                    }
                    // A newly allocated array is trimmed rather than null-terminated.
                    return result.copyOf(i)
                }
            }
        }
        // Collection contains fewer elements than the value it returned for size.
        if (array.isNotEmpty()) {
            array[0] = null
        }
    }
    return array
}
