package app.keyboard.state

class KeyboardInfo(val open: Boolean, val height: Int) {

    // Equality only considers whether the keyboard is open, not its height
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as KeyboardInfo

        return open == other.open
    }

    override fun hashCode(): Int {
        return open.hashCode()
    }

    override fun toString(): String {
        return "KeyboardInfo(open=$open, height=$height)"
    }
}
