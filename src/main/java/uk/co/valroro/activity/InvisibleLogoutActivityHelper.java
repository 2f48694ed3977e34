/*
 * Holds a publicly assignable LogoutManager reference and has no behaviour of its own.
 */
package uk.co.valroro.activity;

import app.inject.LogoutManager;

public class InvisibleLogoutActivityHelper {
    public LogoutManager logoutManager;
}
