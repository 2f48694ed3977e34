package app.data.io

import java.io.ByteArrayOutputStream

/** The bytes of a file read into memory, for an upload. */
class ByteOutputBuffer : ByteArrayOutputStream()
