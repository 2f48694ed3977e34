package app.solvimex;

import androidx.lifecycle.LifecycleOwner;

/**
 * What SolviMex needs from its host: the lifecycle of the host's view (a Fragment provides it).
 */
public interface SolviMexInternal {
    LifecycleOwner getViewLifecycleOwner();
}
