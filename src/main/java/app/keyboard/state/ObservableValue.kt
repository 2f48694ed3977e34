package app.keyboard.state

class ObservableValue<T>(private val onChange: (T?) -> Unit) {
    var value: T? = null
        set(newValue) {
            val oldValue = field

            // The first value is stored without notifying the listener
            if (oldValue != null && oldValue != newValue) {
                onChange(newValue)
            }

            field = newValue
        }
}
