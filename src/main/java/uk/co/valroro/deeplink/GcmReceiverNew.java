/*
 * Carries one public, mutable DeepLinkExecutor field and declares nothing else.
 */
package uk.co.valroro.deeplink;

import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;

public class GcmReceiverNew {
    public DeepLinkExecutor deepLinkExecutor;
}
