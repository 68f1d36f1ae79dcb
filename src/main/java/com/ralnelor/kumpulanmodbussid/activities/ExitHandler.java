/*
 * Clears the static mod selection in AppConstants so that no stale value survives the detail
 * screen; ModDetailTest checks that both fields are null after back.
 */
package com.ralnelor.kumpulanmodbussid.activities;

import app.util.AppConstants;

/**
 * Runs when the detail screen is left with back.
 */
public class ExitHandler {

    /**
     * Lets go of the mod the detail screen was opened for.
     */
    public static void onExit() {
        AppConstants.nid = null;
        AppConstants.view = null;
    }
}
