package com.lorvevex.zjqs.wifi;

/**
 * 网络状态的监听接口类
 * 
 */
public interface NetConnectListener {

	/**
	 * The network is a wifi connection network of success
	 */
	public void isWiFi();

	/**
	 * The network is on the use of connection network
	 */
	public void connected();

	/**
	 * The network is not connected to network
	 */
	public void unavailable();

	/**
	 * Data connecting network
	 */
	public void dataConnect();
}
