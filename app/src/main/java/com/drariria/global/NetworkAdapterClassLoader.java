/*
 * Finds the offerwall adapters bundled with the app by reflection and reports their versions. Each
 * network name in the set maps through NetworkInfo to a fully qualified class name. That class is
 * loaded and instantiated, cast to AGOfferwallAdapter, and asked for its adapter or SDK version.
 */
package com.drariria.global;

import android.text.TextUtils;

import com.drariria.global.mediation.AGOfferwallAdapter;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NetworkAdapterClassLoader {
    /**
     * These names must match NetworkInfo's network constants, or getAdapterReference returns ""
     * for them.
     */
    static final HashSet<String> NETWORK_SET = new HashSet<>(Arrays.asList(
            "tapjoy",
            "tnk"
    ));

    /**
     * Returns the shared set itself, so a change made by a caller affects every later lookup.
     */
    public static Set<String> getAllNetworkList() {
        return NETWORK_SET;
    }

    /**
     * If a network's adapter class is absent, cannot be created or is not an AGOfferwallAdapter,
     * the exception is caught and that network is skipped. For example, if only the tnk adapter is
     * present and reports "1.2.0", the result holds just the key tnk. A null mediationVersion
     * matches neither branch and gives an empty object.
     */
    public static String getAllNetworkVersionJsonString(MediationVersion mediationVersion){
        JSONObject networkVersions = new JSONObject();
        String net_ver_str = "";
        for(String net : NETWORK_SET) {
            try {
                net_ver_str = "";
                if(mediationVersion == MediationVersion.ADAPTER){
                    net_ver_str = NetworkAdapterClassLoader.getNetworkAdapterVersion(NetworkAdapterClassLoader.class.getClassLoader(), net);
                } else if(mediationVersion == MediationVersion.SDK){
                    net_ver_str = NetworkAdapterClassLoader.getNetworkSdkVersion(NetworkAdapterClassLoader.class.getClassLoader(), net);
                }
                // Null or empty versions are left out instead of being stored as empty values.
                if(!TextUtils.isEmpty(net_ver_str)) {
                    networkVersions.put(net, net_ver_str);
                }
            } catch (Exception e) {
                // ignore
            }
        }
        try {
            // A JSON string is returned when serialization succeeds; "" comes back only if it
            // throws.
            return networkVersions.toString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Class.newInstance needs an accessible no-argument constructor. An unknown name gives an
     * empty class name here, and the lookup then fails with an exception.
     */
    public static Object getNetworkAdapter(ClassLoader classLoader, String networkName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        String adapterReference = NetworkInfo.getAdapterReference(networkName);
        return classLoader.loadClass(adapterReference).newInstance();
    }

    public static String getNetworkAdapterVersion(ClassLoader classLoader, String networkName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        // A loaded class that does not implement AGOfferwallAdapter throws ClassCastException
        // here, which getAllNetworkVersionJsonString catches.
        AGOfferwallAdapter adapter = (AGOfferwallAdapter) NetworkAdapterClassLoader.getNetworkAdapter(classLoader, networkName);
        return adapter.getAdapterVersion();
    }

    public static String getNetworkSdkVersion(ClassLoader classLoader, String networkName) throws ClassNotFoundException, IllegalAccessException, InstantiationException {
        AGOfferwallAdapter adapter = (AGOfferwallAdapter) NetworkAdapterClassLoader.getNetworkAdapter(classLoader, networkName);
        return adapter.getSdkVersion();
    }

    public enum MediationVersion {
        ADAPTER,
        SDK
    }
}
