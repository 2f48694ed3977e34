package app.inject;

/**
 * The realtime-messaging module. AppComponentImpl's builder requires one; no provider reads it,
 * since the messaging service is built by ApiModule.provideMessageService.
 */
public class PubnubModule {
}
