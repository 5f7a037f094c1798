// Stand-in for the Tapdaq SDK's registry of network adapters: it lists those whose network SDK is in the app, none here.
package com.tapdaq.sdk.adnetworks;

import com.tapdaq.sdk.common.TMAdapter;

import java.util.ArrayList;
import java.util.List;

public class TMService {

    private static final TMService sInstance = new TMService();

    public static TMService getInstance() {
        return sInstance;
    }

    public List<TMAdapter> getAllAdapters() {
        return new ArrayList<>();
    }
}
