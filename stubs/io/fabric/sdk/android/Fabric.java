// Stand-in for Fabric's SDK entry, io.fabric.sdk.android.Fabric (not served in a usable form): with(...)
// starts it; the started instance, with its kits and debug flag, is kept in started.
package io.fabric.sdk.android;

import android.content.Context;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public class Fabric {
    public static Fabric started;
    public final List<Object> kits;
    public final boolean debuggable;

    private Fabric(List<Object> kits, boolean debuggable) {
        this.kits = kits;
        this.debuggable = debuggable;
    }

    public static void with(Fabric fabric) {
        started = fabric;
        Log.d("Fabric", "started, kits=" + fabric.kits + " debuggable=" + fabric.debuggable);
    }

    public static class Builder {
        private List<Object> _kits;
        private boolean _debuggable;

        public Builder(Context context) {
        }

        public Builder kits(Object... kits) {
            _kits = Arrays.asList(kits);
            return this;
        }

        public Builder debuggable(boolean debuggable) {
            _debuggable = debuggable;
            return this;
        }

        public Fabric build() {
            return new Fabric(_kits, _debuggable);
        }
    }
}
