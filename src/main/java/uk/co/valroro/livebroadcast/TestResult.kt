package uk.co.valroro.livebroadcast

/** The outcome of the uplink bandwidth test, told to the screen that asked for it. */
interface TestResult {
    fun fail()
    fun onShittyNetworkDetected()
}
