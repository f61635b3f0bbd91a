/*
 * Reports connectivity as one of four integer codes and the Wi-Fi IPv4 address as a dotted string,
 * both read from system services through the stored Context. getInstance keeps one shared instance
 * through double-checked locking, and it keeps the Context passed on the first call.
 */
package com.garveto.baitingsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

public class NetworkHelper {

	private Context context = null;


	/**
	 * The int constants are the codes for mobile, Wi-Fi, any other connected type, and no usable
	 * network.
	 */
	public static final String CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
	public static final int MOBILE = 0;
	public static final int WIFI = 1;
	public static final int NETWORK_OK = 2;
	public static final int NOT_NETWORK = -1;
	private static NetworkHelper helper = null;
	public NetworkHelper(Context context){
		
		this.context = context;
	}
	
	public int getStatus(){
		return helper.loadStatus();
	}
	
	public String getWifiIP(){
		return helper.getLocalIpAddress();
	}
	
	public static NetworkHelper getInstance(Context context){
		if(helper == null){
			synchronized (NetworkHelper.class) {
				if(helper == null){
					helper = new NetworkHelper(context);
				}
			}
		}
		return helper;
	}
	
	
	private int loadStatus() {
		ConnectivityManager connectivityManager;
		NetworkInfo networkInfo;
		String typeName;
		try {
			connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			networkInfo = connectivityManager.getActiveNetworkInfo();
			// An absent or unavailable network gives NOT_NETWORK, and so does any exception raised
			// during the query.
			if (networkInfo != null && networkInfo.isAvailable()) {
				typeName = networkInfo.getTypeName();
				System.out.println("info = " + typeName);
					if ("MOBILE".equals(typeName.toUpperCase())){
						return MOBILE;
					}else if("WIFI".equals(typeName.toUpperCase())){
						return WIFI;
					}else{
						return NETWORK_OK;
					}
			} else {
				return NOT_NETWORK;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return NOT_NETWORK;
	}
	
	private String getLocalIpAddress(){  
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);  
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();  
        int ipAddress = wifiInfo.getIpAddress();  
        // getIpAddress packs the first octet into the lowest byte, so shifting each byte out in
        // turn gives the dotted form: 0x0100A8C0 becomes 192.168.0.1.
        String ip = String.format("%d.%d.%d.%d", (ipAddress & 0xff),(ipAddress >> 8 & 0xff),(ipAddress >> 16 & 0xff),(ipAddress >> 24 & 0xff));
        return ip;
	}


	
	

}
