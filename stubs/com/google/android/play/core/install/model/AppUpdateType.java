// Stand-in for the Play in-app update types, with the SDK's numbers.
package com.google.android.play.core.install.model;

public final class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
