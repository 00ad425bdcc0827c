// Stand-in for the Play in-app update options.
package com.google.android.play.core.appupdate;

public class AppUpdateOptions {

    public static Builder newBuilder(int appUpdateType) {
        return new Builder();
    }

    public static class Builder {
        public AppUpdateOptions build() {
            return new AppUpdateOptions();
        }
    }
}
