/*
 * Holds a user profile repository and tracking preferences as public fields of a BaseFragment2
 * screen.
 */
package uk.co.valroro.fragment;

import app.data.remote.repository.account.UserProfileRepository;
import app.inject.tracking.TrackingPreferences;

public class MenuFragment extends BaseFragment2 {
    public UserProfileRepository userProfileRepository;
    public TrackingPreferences trackingPreferences;
}
