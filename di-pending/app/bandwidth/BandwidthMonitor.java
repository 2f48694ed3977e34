package app.bandwidth;

import uk.co.valroro.livebroadcast.BandwidthSubject;

public class BandwidthMonitor implements BandwidthSubject {
}
